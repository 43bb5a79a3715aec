/*
 * Exposes stored app settings as flows and writes some of them back. Each flow maps the shared
 * store's data stream to one key from the companion, and falls back to a default ("", false, 0L or
 * "[]") while that key is absent. Each setter runs one dataStore.edit transaction on a single key,
 * and the flows emit the new value after that write.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FamilyTreePrefs(context: Context) {

    /**
     * Every instance uses the same Context extension store, so values written through one instance
     * show up in the flows of another.
     */
    val dataStore = context.dataStore

    val selectedIdFlow = dataStore.data.map { prefs ->
        prefs[Companion.selectedIdKey] ?: ""
    }
    val showNameFlow = dataStore.data.map { prefs ->
        prefs[Companion.showNameKey] ?: false
    }
    val skipDeleteConfirmFlow = dataStore.data.map { prefs ->
        prefs[Companion.skipDeleteConfirmKey] ?: false
    }
    val agreedPrivacyFlow = dataStore.data.map { prefs ->
        prefs[Companion.agreedPrivacyKey] ?: false
    }
    val lastSyncFlow = dataStore.data.map { prefs ->
        prefs[Companion.lastSyncKey] ?: 0L
    }
    val isLoggedInFlow = dataStore.data.map { prefs ->
        prefs[Companion.isLoggedInKey] ?: false
    }

    /**
     * The fallback "[]" matches the one in getDeletedRecords, so the flow and the one-off read
     * agree before the key is first written.
     */
    val deletedRecordsFlow = dataStore.data.map { prefs ->
        prefs[Companion.deletedRecordsKey] ?: "[]"
    }

    suspend fun setSelectedId(selectedId: String) {
        dataStore.edit { prefs -> prefs[Companion.selectedIdKey] = selectedId }
    }

    suspend fun setSkipDeleteConfirm(skip: Boolean) {
        dataStore.edit { prefs -> prefs[Companion.skipDeleteConfirmKey] = skip }
    }

    suspend fun setAgreedPrivacy(agreed: Boolean) {
        dataStore.edit { prefs -> prefs[Companion.agreedPrivacyKey] = agreed }
    }

    /**
     * first() takes one snapshot of the store and stops collecting, so this returns the current
     * value instead of following later changes.
     */
    suspend fun getDeletedRecords(): String {
        val prefs = dataStore.data.first()
        return prefs[Companion.deletedRecordsKey] ?: "[]"
    }

    suspend fun setDeletedRecords(value: String) {
        dataStore.edit { prefs -> prefs[Companion.deletedRecordsKey] = value }
    }

    /**
     * The key names are the stored identifiers, so renaming one leaves earlier saved values
     * unreadable under the new key.
     */
    companion object {
        val selectedIdKey = stringPreferencesKey(name = "selected_id")
        val showNameKey = booleanPreferencesKey("show_name")
        val lastSyncKey = longPreferencesKey("last_sync")
        val isLoggedInKey = booleanPreferencesKey("is_logged_in")
        val skipDeleteConfirmKey = booleanPreferencesKey("skip_delete_confirm")
        val deletedRecordsKey = stringPreferencesKey("deleted_records")
        val agreedPrivacyKey = booleanPreferencesKey("agreed_privacy")
    }
}

// The edit that stores the delete confirmation's "don't ask again" (skip_delete_confirm), for
// dataStore.edit: what saveTreeSettings' callers hand on
fun skipDeleteConfirmEdit(skip: Boolean): suspend (MutablePreferences) -> Unit = { prefs ->
    prefs[FamilyTreePrefs.skipDeleteConfirmKey] = skip
}
