package app.tree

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
