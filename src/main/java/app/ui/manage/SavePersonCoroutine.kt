package app.ui.manage

import kinship.KinshipTitles
import app.model.Person
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import java.util.UUID

/**
 * Adds one new person with a title built from the kinship rules, then records its relation under
 * anchorId.
 */
class SavePersonCoroutine(
    private val anchorTitle: String,
    private val relationType: String,
    private val gender: String,
    private val isStepChild: Boolean,
    private val isAdopted: Boolean,
    private val name: String?,
    private val age: Int?,
    private val note: String?,
    private val viewModel: ManageViewModel,
    private val anchorId: String
) {
    suspend fun run() {
        val baseTitle = KinshipTitles.getRelationTitle(
            anchor = anchorTitle,
            relation = relationType,
            gender = gender
        )

        // Step relations are prefixed with "继", adopted ones with "养", both with "继养"
        val prefix = when {
            // The both-flags case must come first, or the isStepChild branch would match it and
            // drop "养".
            isStepChild && isAdopted -> "继养"
            isStepChild -> "继"
            isAdopted -> "养"
            else -> ""
        }

        // For example, with both flags set and base title T, the stored title is "继养T".
        val autoTitle = prefix + baseTitle
        // A fresh random id on every run, so saving twice creates two separate persons.
        val personId = UUID.randomUUID().toString()
        // Blank text such as "  " becomes null, so an empty name or note is never stored.
        val validName = name?.ifBlank { null }
        val validNote = note?.ifBlank { null }

        viewModel.repository.insertPerson(
            Person(
                personId,
                validName,
                gender,
                age,
                validNote,
                autoTitle,
                null
            )
        )

        // Runs after insertPerson so the relation refers to the person just written.
        viewModel.repository.insertRelation(
            personA = anchorId,
            personB = personId,
            relationType = relationType,
            isStep = isStepChild,
            isAdopt = isAdopted
        )
    }
}
