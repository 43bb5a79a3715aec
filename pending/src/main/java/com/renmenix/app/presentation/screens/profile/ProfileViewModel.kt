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
import profileui.ProfileUiState
import repository.FamilyRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(private val repository: FamilyRepository, private val preferencesManager: FamilyTreePrefs) : ViewModel() {
    /**
     * Counts start at zero until PersonCountObserver, started in init, publishes real values.
     */
    private val uiState = MutableStateFlow(ProfileUiState(0, 0, false))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Events are not replayed: a default MutableSharedFlow drops emissions while no collector is
     * active.
     */
    private val events = MutableSharedFlow<ProfileEvent>()
    val eventFlow = events.asSharedFlow()

    init {
        viewModelScope.launch(block = PersonCountObserver(this, null))
    }
}
