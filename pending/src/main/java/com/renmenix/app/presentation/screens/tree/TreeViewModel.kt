package com.renmenix.app.presentation.screens.tree

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.FamilyTreePrefs
import repository.FamilyRepository
import app.tree.MemberLoader
import treeui.PersonActions
import treeui.TreeStateObserver
import app.tree.TreeUiState

@HiltViewModel
class TreeViewModel @Inject constructor(
    private val repository: FamilyRepository,
    private val preferencesManager: FamilyTreePrefs
) : ViewModel(), PersonActions {

    /**
     * Starts loading with no members and "me" as the current person; the two coroutines launched
     * in init fill it in.
     */
    private val uiState = MutableStateFlow(TreeUiState(
        members = emptyList(),
        relations = emptyList(),
        currentPersonId = "me",
        isLoading = true,
        showTutorial = false,
        isPremium = true,
        true,
        false,
        0
    ))

    private val members = mutableListOf<Any>()

    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch(block = MemberLoader(this, null))
        // Two independent coroutines; both are cancelled with viewModelScope when the view model
        // is cleared.
        viewModelScope.launch(block = TreeStateObserver(this, null))
    }

    /**
     * PersonActions calls go straight to the repository with the id unchanged.
     */
    override suspend fun fetchPerson(id: String) = repository.fetchPerson(id)

    override suspend fun fetchRelations(id: String) = repository.fetchRelations(id)

    override suspend fun fetchRelatives(id: String) = repository.fetchRelatives(id)
}
