/*
 * Restores one deleted member from a JSON list kept in preferences. It parses the list, reinserts
 * the first entry's person and relations through the repository, and only then writes the
 * shortened list back. Each outcome is reported as a single event on viewModel.events.
 */
package app.profile

import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import mediation.base.MediationAdapterBase
import model.Person

/**
 * Restores the first stored deleted record, then reports through view model events: not found,
 * restored name, or the error message.
 */
class RestoreDeletedCoroutine(private val viewModel: ProfileViewModel) {
    // 恢复最近删除的成员及其关系
    suspend fun run() {
        val deletedRecordsJson = viewModel.preferencesManager.getDeletedRecords()
        // The parsed list is copied into a mutable list so removeFirst can take the head; e.g.
        // three stored records leave two to be serialized.
        val records = MediationAdapterBase.parseRelationList(deletedRecordsJson)
            .run { toMutableList() }

        if (records.isEmpty()) {
            viewModel.events.emit(NotFoundEvent)
            return
        }

        // The first stored record is the one restored; the remaining list is serialized before any
        // insert runs.
        val member = records.removeFirst()
        val updatedJson = MediationAdapterBase.serializeRelations(records)

        try {
            val p = member.person
            viewModel.repository.insertPerson(
                Person(
                    p.id, p.name, p.gender, p.age, p.note, p.titleFromMe, p.titleOverride
                )
            ).getOrThrow()
            // Each getOrThrow turns a failed Result into an exception, which skips the remaining
            // inserts and the save below and goes to the catch.
            member.relations.forEach { viewModel.repository.insertRelation(it.personA, it.personB, it.type, false, false).getOrThrow() }
            // Saved only after the person and every relation are inserted, so any exception leaves
            // the record stored for another attempt.
            viewModel.preferencesManager.setDeletedRecords(updatedJson)
            // Display name falls back to nickname, then a fixed label.
            viewModel.events.emit(MemberNameEvent(member.person.name ?: member.person.titleFromMe ?: "成员"))
        } catch (e: Exception) {
            // Falls back to a fixed text when the exception carries no message.
            viewModel.events.emit(RestoreFailedEvent(e.message ?: "撤回失败"))
        }
    }
}
