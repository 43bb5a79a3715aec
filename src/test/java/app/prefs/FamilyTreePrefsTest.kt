/*
 * Checks that each FamilyTreePrefs value starts at its default and reads back what was written.
 * Some values are written through setters, and others by editing dataStore with the class's keys
 * or skipDeleteConfirmEdit. read gathers the six flows' first values and then the deleted records
 * in one fixed order, so both expected lists must follow that order.
 */
package app.prefs

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FamilyTreePrefsTest {
    @Test
    fun eachPreferenceIsStoredAndReadBack() = runBlocking {
        val prefs = FamilyTreePrefs(ApplicationProvider.getApplicationContext())
        // Nothing stored yet: the defaults
        assertEquals(listOf<Any>("", false, false, false, 0L, false, "[]"), read(prefs))

        prefs.setSelectedId("p1")
        // The delete confirmation's "don't ask again"
        prefs.dataStore.edit(skipDeleteConfirmEdit(true))
        prefs.setAgreedPrivacy(true)
        prefs.setDeletedRecords("[{\"deletedAt\":1}]")
        // One edit writes the three keys that have no setter call here.
        prefs.dataStore.edit {
            it[FamilyTreePrefs.showNameKey] = true
            it[FamilyTreePrefs.lastSyncKey] = 42L
            it[FamilyTreePrefs.isLoggedInKey] = true
        }
        assertEquals(listOf<Any>("p1", true, true, true, 42L, true, "[{\"deletedAt\":1}]"), read(prefs))
    }

    private suspend fun read(prefs: FamilyTreePrefs): List<Any> = listOf(
        prefs.selectedIdFlow.first(), prefs.showNameFlow.first(), prefs.skipDeleteConfirmFlow.first(),
        prefs.agreedPrivacyFlow.first(), prefs.lastSyncFlow.first(), prefs.isLoggedInFlow.first(),
        prefs.getDeletedRecords()
    )
}
