/*
 * Declares the named preferences DataStore that FamilyTreePrefs reaches through context.dataStore.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "family_tree_prefs"
)
