/*
 * Turns each Preferences snapshot into one typed setting chosen by kind and passes it downstream.
 * A default is used when the key is missing.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrefsFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(when (kind) {
            // For example, kind 3 with no stored value emits 0L. Any kind outside 0..5, such as 7,
            // reads agreedPrivacyKey like kind 6.
            0 -> value[FamilyTreePrefs.selectedIdKey] ?: "me"
            1 -> value[FamilyTreePrefs.showNameKey] ?: true
            2 -> value[FamilyTreePrefs.isLoggedInKey] ?: false
            3 -> value[FamilyTreePrefs.lastSyncKey] ?: 0L
            4 -> value[FamilyTreePrefs.skipDeleteConfirmKey] ?: false
            5 -> value[FamilyTreePrefs.deletedRecordsKey] ?: "[]"
            else -> value[FamilyTreePrefs.agreedPrivacyKey] ?: false
        })
    }
}
