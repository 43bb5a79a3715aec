/*
 * Robolectric tests of the dependency graph held by the application. generatedComponent returns
 * one SingletonComponentImpl per process, and its providers hand out the prefs, the database and
 * the repository, each as the same instance on every get. MainActivity must receive that same
 * prefs object and obtain its view models through ViewModelProvider. A repeated request for one
 * class returns the cached instance, while different classes get distinct ones.
 */
package com.renmenix.app

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.SingletonComponentImpl
import app.mapper.PersonRelationRepositoryImpl
import app.prefs.FamilyTreePrefs
import com.renmenix.app.data.local.FamilyDatabase
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Test
    fun processStartBuildsOneSingletonGraph() {
        val app = ApplicationProvider.getApplicationContext<FamilyTreeApplication>()
        // The cast to the concrete component makes its provider fields readable.
        val graph = app.generatedComponent() as SingletonComponentImpl
        // A second call must return the same graph, not build a new one.
        assertSame(graph, app.generatedComponent())
        assertTrue(graph.prefsProvider.get() is FamilyTreePrefs)
        assertTrue(graph.databaseProvider.get() is FamilyDatabase)
        assertTrue(graph.repositoryProvider.get() is PersonRelationRepositoryImpl)
        // Each binding is made once per process
        for (provider in listOf(graph.prefsProvider, graph.databaseProvider, graph.repositoryProvider)) {
            assertSame(provider.get(), provider.get())
        }
    }

    @Test
    fun mainActivityGetsItsPrefsAndItsViewModelsFromHilt() {
        // setup takes the activity through onCreate, where injection fills prefs, before the field
        // is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val graph = (activity.application as FamilyTreeApplication).generatedComponent() as SingletonComponentImpl
        assertSame(graph.prefsProvider.get(), activity.prefs)
        // None of the three has a no-argument constructor: only the Hilt factory can make them
        val models = ViewModelProvider(activity)
        val tree = models[TreeViewModel::class.java]
        // ViewModelProvider caches per activity store, so asking again for one class returns the
        // same instance.
        assertSame(tree, models[TreeViewModel::class.java])
        assertNotSame(models[ManageViewModel::class.java], models[ProfileViewModel::class.java])
    }
}
