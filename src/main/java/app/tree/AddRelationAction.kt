/*
 * Adds a new relative next to an existing person in the family tree and records the addition for
 * undo. save() builds a kinship title from the anchor title, relation and gender, then inserts the
 * person and the direct link from targetId. It then reads targetId's existing relations to add the
 * links that the chosen relation implies, such as the other parent or shared parents. Finally it
 * selects the new person and pushes an entry onto the view model's bounded history, updating the
 * undo state. The view model's repository must be a PersonRelationRepositoryImpl.
 */
package app.tree

import app.mapper.PersonRelationRepositoryImpl
import app.model.Person
import com.renmenix.app.data.local.entity.RelationEntity
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import java.util.UUID
import kinship.KinshipTitles
import kotlinx.coroutines.flow.update

class AddRelationAction(
    private val anchorTitle: String,
    private val relation: String,
    private val gender: String,
    private val isStepChild: Boolean,
    private val isFosterChild: Boolean,
    private val name: String?,
    private val age: Int?,
    private val note: String?,
    private val viewModel: TreeViewModel,
    private val targetId: String,
) {
    suspend fun save() {
        val title = KinshipTitles.getRelationTitle(anchorTitle, relation, gender)
        // Step and foster relations get a prefix on the title
        val prefixedTitle = when {
            isStepChild && isFosterChild -> "继养$title"
            isStepChild -> "继$title"
            isFosterChild -> "养$title"
            else -> title
        }
        val id = UUID.randomUUID().toString()
        // Blank names and notes are stored as null.
        val cleanName = if (name != null && name.isBlank()) null else name
        val cleanNote = if (note != null && note.isBlank()) null else note
        val newPerson = Person(id, cleanName, gender, age, cleanNote, prefixedTitle, null)

        // The cast throws ClassCastException if the view model holds any other repository type.
        val repository = viewModel.repository as PersonRelationRepositoryImpl
        repository.insertPerson(newPerson)
        repository.insertRelation(targetId, id, relation, isStepChild, isFosterChild)

        val parentTypes = RelationEntity.relationTypes
        // The relations are read after the direct link is inserted, so they include it, but no
        // branch below matches the new link's own type, so the person is never linked to itself.
        val relations = repository.getRelationsOfPerson(targetId)

        // Link the new person to the relatives implied by the chosen relation
        when (relation) {
            "儿子", "女儿" -> {
                // Only the first spouse link is used, in either direction, so a target with two
                // spouses gives the child one other parent.
                val spouseRelation = relations.firstOrNull { (it.fromId == targetId || it.toId == targetId) && it.relationType in setOf("妻子", "丈夫") }
                if (spouseRelation != null) {
                    val spouseId = if (spouseRelation.fromId == targetId) spouseRelation.toId else spouseRelation.fromId
                    val spouse = repository.getPersonById(spouseId)
                    // A spouse that is missing or has any gender other than "男" yields "母亲".
                    val pRelation = if (spouse?.gender == "男") "父亲" else "母亲"
                    repository.insertRelation(id, spouseId, pRelation, false, false)
                }
            }
            "丈夫" -> {
                // Every child link from targetId gets the new husband as "父亲"; for example, two
                // existing children give two inserts.
                relations.filter { it.fromId == targetId && it.relationType in setOf("儿子", "女儿") }
                    .forEach { repository.insertRelation(it.toId, id, "父亲", false, false) }
            }
            "妻子" -> {
                relations.filter { it.fromId == targetId && it.relationType in setOf("儿子", "女儿") }
                    .forEach { repository.insertRelation(it.toId, id, "母亲", false, false) }
            }
            "父亲" -> {
                // The father is linked as a spouse only if targetId already has a "母亲" link;
                // otherwise he stays unlinked.
                val motherRelation = relations.firstOrNull { it.fromId == targetId && it.relationType == "母亲" }
                if (motherRelation != null) {
                    repository.insertRelation(id, motherRelation.toId, "妻子", false, false)
                }
            }
            "母亲" -> {
                val fatherRelation = relations.firstOrNull { it.fromId == targetId && it.relationType == "父亲" }
                if (fatherRelation != null) {
                    repository.insertRelation(fatherRelation.toId, id, "妻子", false, false)
                }
            }
            "哥哥","弟弟","姐姐","妹妹" -> {
                // The new sibling takes targetId's first recorded father and mother, each only if
                // one is present.
                val father = relations.firstOrNull { it.fromId == targetId && it.relationType == "父亲" }
                father?.let { repository.insertRelation(id, it.toId, "父亲", false, false) }
                val mother = relations.firstOrNull { it.fromId == targetId && it.relationType == "母亲" }
                mother?.let { repository.insertRelation(id, it.toId, "母亲", false, false) }
                val targetPerson = repository.getPersonById(targetId)
                targetPerson?.let { targetPerson2 ->
                    val siblingPosition = when (relation) {
                        "姐姐" -> if (targetPerson2.gender == "男") "弟弟" else "妹妹"
                        "妹妹" -> if (targetPerson2.gender == "男") "哥哥" else "姐姐"
                        "弟弟" -> if (targetPerson2.gender == "男") "哥哥" else "姐姐"
                        "哥哥" -> if (targetPerson2.gender == "男") "弟弟" else "妹妹"
                        else -> null
                    }
                    // The reverse link runs from the new person to targetId; for example, adding
                    // "姐姐" to a male target stores "弟弟". If the target person is not found, this
                    // link is skipped.
                    if (siblingPosition != null) repository.insertRelation(id, targetId, siblingPosition, false, false)
                }
            }
        }
        viewModel.preferencesManager.setSelectedId(id)

        // Add to history
        val historyEntry = HistoryEntry(id, name)
        val newMembers = viewModel.members
        // The newest entry goes at index 0, so the oldest entry sits at the end.
        newMembers.add(0, historyEntry)
        // This drops a single entry: a list of five grows to six and is trimmed back to five by
        // removing its oldest entry.
        if (newMembers.size > 5) newMembers.removeAt(newMembers.lastIndex)

        // canUndo and undoCount follow the trimmed list, so the UI reflects the size after the
        // cap.
        viewModel.uiState.update { currentState ->
            currentState.copy(
                canUndo = newMembers.isNotEmpty(),
                undoCount = newMembers.size
            )
        }
    }
}
