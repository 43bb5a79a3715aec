package com.renmenix.app.presentation.screens.manage

import app.tree.AddPersonViewModel
import app.tree.hasParent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.Person
import app.model.Relation2
import app.ui.manage.LoadDataCoroutine
import app.ui.manage.ManageActionHandler
import app.ui.manage.ManageState
import app.ui.manage.SavePersonCoroutine
import app.ui.manage.UpdateRelationCoroutine
import repository.FamilyRepository
import treeui.PersonActions
import treeui.fetchPerson
import treeui.fetchRelations
import treeui.fetchRelatives

@HiltViewModel
class ManageViewModel @Inject constructor(val repository: FamilyRepository) : ViewModel(), PersonActions, AddPersonViewModel {
    /**
     * Starts as loading with empty lists, so the screen shows a loading state until
     * LoadDataCoroutine, launched in init, replaces it.
     */
    val uiState = MutableStateFlow(ManageState(emptyList(), emptyList(), isLoading = true))
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch { LoadDataCoroutine(this@ManageViewModel).run() }
    }

    /**
     * These only forward to the repository with the id unchanged; this view model adds no caching
     * or checks.
     */
    override suspend fun fetchPerson(id: String) = repository.fetchPerson(id)

    override suspend fun fetchRelations(id: String) = repository.fetchRelations(id)

    override suspend fun fetchRelatives(id: String) = repository.fetchRelatives(id)

    // The add-relation form's checks: the person already has a father, a mother (the tree's rule,
    // hasParent) or a spouse (either side)
    suspend fun fatherExists(id: String) = repository.hasParent(id, "父亲")

    suspend fun motherExists(id: String) = repository.hasParent(id, "母亲")

    suspend fun spouseExists(id: String) = fetchRelations(id).any { it.type == "丈夫" || it.type == "妻子" }

    // The add-person dialog's checks are the refusal checks above
    override suspend fun hasFather(personId: String) = fatherExists(personId)

    override suspend fun hasMother(personId: String) = motherExists(personId)

    override suspend fun hasSpouse(personId: String) = spouseExists(personId)

    fun delperson(id: String) = ManageActionHandler(this, 0).invoke(id)

    fun delrelation(id: Long, rel: Relation2, related: List<Relation2>) = ManageActionHandler(this, 1).invoke(id)

    fun updperson(id: String, mutState: MutableState<Person?>) {
        val person = mutState.value ?: return
        viewModelScope.launch { repository.savePerson(person.copy(id = id)) }
    }

    // personB becomes rel of personA
    fun addrelation(a: String, b: String, rel: String) {
        viewModelScope.launch { UpdateRelationCoroutine(this@ManageViewModel, a, b, rel).run() }
    }

    // The add-person editor's save: a new relative of the anchor mem, whose own title is rel
    fun addperson(
        mem: String, rel: String,
        relationType: String, name: String?, gender: String, age: Int?, note: String?, isStep: Boolean, isAdopt: Boolean
    ) {
        viewModelScope.launch { addRelative(rel, relationType, gender, isStep, isAdopt, name, age, note, mem) }
    }

    // Stores the new person with its title worked out from the anchor's, and its relation to the anchor
    suspend fun addRelative(
        anchorTitle: String, relationType: String, gender: String, isStep: Boolean, isAdopt: Boolean,
        name: String?, age: Int?, note: String?, anchorId: String
    ) = SavePersonCoroutine(anchorTitle, relationType, gender, isStep, isAdopt, name, age, note, this, anchorId).run()
}
