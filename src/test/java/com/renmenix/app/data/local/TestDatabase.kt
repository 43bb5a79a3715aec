/*
 * Resets the static FamilyDatabaseHolder, then reads the database through the application's
 * generated component, so a test gets the same kind of database the app builds for itself.
 */
package com.renmenix.app.data.local

import android.content.Context
import app.di.SingletonComponentImpl
import com.renmenix.app.FamilyTreeApplication
import storage.FamilyDatabaseHolder

/**
 * The database from the app's singleton graph (binding 3). The holder field outlives one test's
 * application, so it is cleared first and each test gets a database of its own.
 */
fun buildDatabase(context: Context): FamilyDatabase {
    FamilyDatabaseHolder.database = null
    // The cast throws ClassCastException unless the test runs with FamilyTreeApplication as its
    // application.
    val app = context.applicationContext as FamilyTreeApplication
    return (app.generatedComponent() as SingletonComponentImpl).databaseProvider.get() as FamilyDatabase
}
