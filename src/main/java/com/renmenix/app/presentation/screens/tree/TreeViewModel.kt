package com.renmenix.app.presentation.screens.tree

import app.tree.AddPersonViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.FamilyTreePrefs
import app.tree.hasParent
import repository.FamilyRepository
import app.tree.MemberLoader
import treeui.PersonActions
import treeui.fetchPerson
import treeui.fetchRelations
import treeui.fetchRelatives
import app.tree.AddRelationAction
import app.tree.TreeActionHandler
import app.tree.persistNode
import app.tree.saveTreeSnapshot
import app.tree.toggleSetting
import model.Person
import treeui.TreeStateObserver
import app.tree.TreeUiState

@HiltViewModel
class TreeViewModel @Inject constructor(
    val repository: FamilyRepository,
    val preferencesManager: FamilyTreePrefs
) : ViewModel(), PersonActions, AddPersonViewModel {

    /**
     * Starts loading with no members and the root as current person; the two coroutines launched
     * in init fill it in.
     */
    val uiState = MutableStateFlow(TreeUiState(
        persons = emptyList(),
        relations = emptyList(),
        selectedId = "",
        showName = true,
        skipDeleteConfirm = false,
        isLoading = true,
        true,
        false,
        0
    ))

    val members = mutableListOf<Any>()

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

    /** The name/title toggle: stores the opposite of the shown setting. */
    fun toggleShowName() {
        viewModelScope.launch { toggleSetting(this@TreeViewModel) }
    }

    /** A tap on a person: remembers them as the selected one. */
    fun sendTreeAction(personId: String) = TreeActionHandler(this, 0).invoke(personId)

    /** The delete confirmation's "don't ask again". */
    fun setSkipDeleteConfirm(skip: Boolean) = TreeActionHandler(this, 1).invoke(skip)

    fun updatePerson(person: Person) {
        viewModelScope.launch { persistNode(this@TreeViewModel, person) }
    }

    /** Records the person and their relations for undo, then deletes them. */
    fun deletePerson(personId: String) {
        viewModelScope.launch { saveTreeSnapshot(this@TreeViewModel, personId) }
    }

    suspend fun addRelative(
        anchorTitle: String,
        relationType: String,
        gender: String,
        isStep: Boolean,
        isAdopt: Boolean,
        name: String?,
        age: Int?,
        note: String?,
        anchorId: String
    ) = AddRelationAction(anchorTitle, relationType, gender, isStep, isAdopt, name, age, note, this, anchorId).save()

    // The add dialog's refusals: one father, one mother (hasParent), one spouse per person; a spouse
    // edge may start at either of the two.
    override suspend fun hasFather(personId: String) = repository.hasParent(personId, "父亲")

    override suspend fun hasMother(personId: String) = repository.hasParent(personId, "母亲")

    override suspend fun hasSpouse(personId: String) =
        repository.getRelationsOfPerson(personId).any { it.type == "丈夫" || it.type == "妻子" }
}
