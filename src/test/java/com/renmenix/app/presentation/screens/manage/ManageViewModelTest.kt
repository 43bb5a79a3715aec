/*
 * Tests ManageViewModel against a real PersonRelationRepositoryImpl over an in-memory Room
 * database, then reads the stored rows back through the repository. The view model writes on its
 * own viewModelScope, so a write has not landed when addperson returns; await polls the repository
 * and runs main-looper work until the expected rows appear. The existence checks need no waiting,
 * because the rows are inserted directly inside runBlocking before the checks are called. After
 * each test, close cancels the view model's scope and then closes the database.
 */
package com.renmenix.app.presentation.screens.manage

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import app.mapper.PersonRelationRepositoryImpl
import com.renmenix.app.data.local.FamilyDatabase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Person
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ManageViewModelTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test starts with its
     * own empty database, repository and view model.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FamilyDatabase::class.java).build()
    private val repo = PersonRelationRepositoryImpl(db.personDao(), db.relationDao())
    private val vm = ManageViewModel(repo)

    @After
    fun close() {
        // The scope is cancelled before the database is closed, so a write the view model still
        // has running stops before its database goes away.
        vm.viewModelScope.cancel()
        db.close()
    }

    // The app's own root, as its first start stores it
    private fun root() = runBlocking { repo.ensureDefaultPerson(); repo.observePersons().first().single().id }

    /**
     * Reads again until until accepts the value. Between reads it runs queued main-looper work and
     * sleeps 10 ms, so work the view model posted to the main thread can finish. The polling runs
     * inside withTimeout of 5000 ms.
     */
    private fun <T> await(read: suspend () -> T, until: (T) -> Boolean): T = runBlocking {
        withTimeout(5000) {
            var value = read()
            while (!until(value)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                value = read()
            }
            value
        }
    }

    @Test
    fun addPersonStoresTheRelativeWithItsTitleAndRelation() {
        runBlocking { repo.insertPerson(Person("dad", "张父", "男", 60, null, "父亲")) }

        // Anchor title 父亲 with relation 父亲 is expected to compose to 爷爷. The blank note " " is
        // expected to come back as null.
        vm.addperson("dad", "父亲", "父亲", "张祖", "男", 85, " ", false, false)

        // single() also checks that addperson wrote exactly one relation row, from the anchor
        // (personA) to the new person (personB).
        val relation = await({ repo.observeRelations().first() }) { it.isNotEmpty() }.single()
        val added = runBlocking { repo.getPersonById(relation.personB) }!!
        assertEquals(listOf("张祖", "男", 85, null, "爷爷"), listOf(added.name, added.gender, added.age, added.note, added.titleFromMe))
        assertEquals(listOf("dad", added.id, "父亲", false, false), listOf(relation.personA, relation.personB, relation.type, relation.isStep, relation.isAdopt))
    }

    @Test
    fun stepAndAdoptedRelativesGetBothPrefixesAndFlags() {
        // Both the step and adopt flags are set, so the expected stored title puts 继 and then 养 in
        // front of 母亲.
        vm.addperson(root(), "", "母亲", "王", "女", null, null, true, true)

        val relation = await({ repo.observeRelations().first() }) { it.isNotEmpty() }.single()
        assertEquals(listOf(true, true), listOf(relation.isStep, relation.isAdopt))
        assertEquals("继养母亲", runBlocking { repo.getPersonById(relation.personB) }!!.titleFromMe)
    }

    @Test
    fun refusalChecksLookAtTheChildSideForParentsAndEitherSideForSpouses() {
        val me = root()
        runBlocking {
            listOf("dad", "wife").forEach { repo.insertPerson(Person(it, it, "男", null, null)) }
            repo.insertRelation(me, "dad", "父亲", false, false)
            repo.insertRelation("dad", "wife", "妻子", false, false)
            // me's father is dad, dad's wife is wife: dad has no father, wife has a spouse
            assertEquals(listOf(true, false, false), listOf(vm.fatherExists(me), vm.fatherExists("dad"), vm.motherExists(me)))
            // The one 妻子 row has dad as personA and wife as personB, and spouseExists is true for
            // both, so either side of the row counts.
            assertEquals(listOf(true, true, false), listOf(vm.spouseExists("dad"), vm.spouseExists("wife"), vm.spouseExists(me)))
        }
    }
}
