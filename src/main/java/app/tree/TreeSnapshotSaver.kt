/*
 * Archives a person with their relations into the deleted-records list in preferences, then
 * deletes both from the repository. Repository rows are copied into Person and Relation snapshots
 * stamped with the current time. The snapshot is added to the parsed existing list, which is
 * trimmed and serialized back before any deletion. An unknown id changes nothing.
 */
package app.tree

import app.model.Person
import app.model.PersonRelation
import app.model.Relation
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import mediation.base.MediationAdapterBase

suspend fun saveTreeSnapshot(viewModel: TreeViewModel, personId: String) {
    val repository = viewModel.repository
    val preferences = viewModel.preferencesManager
    val personEntity = repository.getPersonById(personId) ?: return
    val relations = repository.getRelationsOfPerson(personId)
    val person = Person(personEntity.id, personEntity.name, personEntity.gender, personEntity.age, personEntity.note, personEntity.titleFromMe, personEntity.titleOverride)
    val relSnapshots = relations.map { Relation(it.personA, it.personB, it.type) }
    val record = PersonRelation(person, relSnapshots, System.currentTimeMillis())
    val currentRecords = MediationAdapterBase.parseRelationList(preferences.getDeletedRecords()).toMutableList()
    // Inserting at index 0 keeps the list newest first, so with five stored records the new one
    // makes six and the oldest is dropped.
    currentRecords.add(0, record)
    // Only the five most recent records are kept
    val trimmed = currentRecords.take(5)
    preferences.setDeletedRecords(MediationAdapterBase.serializeRelations(trimmed))
    repository.deleteRelationsOfPerson(personId)
    repository.deletePerson(personId)
    // Resets the selection to the root only if the deleted person was selected.
    if (viewModel.uiState.value.selectedId == personId) {
        preferences.setSelectedId("")
    }
}
