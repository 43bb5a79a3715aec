/*
 * Holds the profile screen's state and one-off events, and starts a person-count observer when the
 * view model is built. The delete-confirm toggle and the clear-data confirm each run as a
 * coroutine on the view model's scope.
 */
package com.renmenix.app.presentation.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.FamilyTreePrefs
import app.profile.PersonCountObserver
import app.profile.ClearDataJob
import profileui.ProfileUiState
import repository.FamilyRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(val repository: FamilyRepository, val preferencesManager: FamilyTreePrefs) : ViewModel() {
    val uiState = MutableStateFlow(ProfileUiState(0, 0, false))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until collectors take the event. An event sent
     * while nothing collects is dropped.
     */
    val events = MutableSharedFlow<ProfileEvent>()
    val eventFlow = events.asSharedFlow()

    init {
        // The observer object itself is the coroutine body, so it stops when the view model is
        // cleared.
        viewModelScope.launch(block = PersonCountObserver(this, null))
    }

    // true: deleting asks for no confirmation (skip_delete_confirm)
    fun setSkipDeleteConfirm(skip: Boolean) {
        // Writing the preference suspends, so it runs in a coroutine.
        viewModelScope.launch { preferencesManager.setSkipDeleteConfirm(skip) }
    }

    // The clear-data dialog's confirm: empties persons, relations and the undo list
    fun clearData() {
        viewModelScope.launch { ClearDataJob(this@ProfileViewModel).run() }
    }
}
