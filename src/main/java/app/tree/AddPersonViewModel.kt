/*
 * Declares the parent and spouse checks that an add-person dialog's view model must answer. It
 * also adds a repository helper that answers the parent checks by scanning one person's stored
 * relations in both directions.
 */
package app.tree

import repository.FamilyRepository

/**
 * The add-person dialog's view model: the tree's or the manage page's, each of which opens the dialog.
 * The dialog's refusal checks (RelationCheckJob) ask it whether a person already has a father, a mother
 * or a spouse.
 */
interface AddPersonViewModel {
    suspend fun hasFather(personId: String): Boolean
    suspend fun hasMother(personId: String): Boolean
    suspend fun hasSpouse(personId: String): Boolean
}

// Whether the person already has a parent of this type (父亲/母亲). A parent is stored as
// (person, parent, 父亲/母亲) or as (parent, person, 儿子/女儿), where a 男 parent is the father as in
// AddRelationAction.
suspend fun FamilyRepository.hasParent(personId: String, type: String) =
    getRelationsOfPerson(personId).any {
        // Example: for p1, the row (p2, p1, 儿子) with p2 of gender 男 counts as 父亲. A p2 of any
        // other gender, or one that is missing, counts as 母亲. The lookup runs only for child-type
        // rows.
        it.personA == personId && it.type == type ||
            it.personB == personId && (it.type == "儿子" || it.type == "女儿") &&
            (if (getPersonById(it.personA)?.gender == "男") "父亲" else "母亲") == type
    }
