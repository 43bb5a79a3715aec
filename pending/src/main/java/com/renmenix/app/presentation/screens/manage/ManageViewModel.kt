package com.renmenix.app.presentation.screens.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.manage.LoadDataCoroutine
import app.ui.manage.ManageState
import repository.FamilyRepository
import treeui.PersonActions

@HiltViewModel
class ManageViewModel @Inject constructor(private val repository: FamilyRepository) : ViewModel(), PersonActions {
    /**
     * Starts as loading with empty lists, so the screen shows a loading state until
     * LoadDataCoroutine, launched in init, replaces it.
     */
    private val uiState = MutableStateFlow(ManageState(emptyList(), emptyList(), isLoading = true))
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch(block = LoadDataCoroutine(this, null))
    }

    /**
     * These only forward to the repository with the id unchanged; this view model adds no caching
     * or checks.
     */
    override suspend fun fetchPerson(id: String) = repository.fetchPerson(id)

    override suspend fun fetchRelations(id: String) = repository.fetchRelations(id)

    override suspend fun fetchRelatives(id: String) = repository.fetchRelatives(id)
}
