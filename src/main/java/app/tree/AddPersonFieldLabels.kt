/*
 * Gathers, under role names, the slot composables that the add and edit person forms pass to their
 * text fields and buttons. Text-field slots are cast from TreeComposables to plain composable
 * lambdas; the cast is unchecked, so the warning is suppressed for the whole object. Button slots
 * keep their RowScope receiver. Each value is read once, when the object is first accessed.
 */
package app.tree

import androidx.compose.runtime.Composable

/**
 * The add and edit forms' slot contents by role: the composable lambdas of TreeComposables. Button
 * contents take TreeButtonTexts' lambdas as they are: a ComposableLambda counts as a two-argument
 * function at run time, so it cannot stand where a RowScope content is expected.
 */
@Suppress("UNCHECKED_CAST")
internal object AddPersonFieldLabels {
    val nameLabel = TreeComposables.addNameLabel as @Composable () -> Unit
    val namePlaceholder = TreeComposables.addNamePlaceholder as @Composable () -> Unit
    val nameRequiredText = TreeComposables.addNameRequired as @Composable () -> Unit
    val ageLabel = TreeComposables.addAgeLabel as @Composable () -> Unit
    val noteLabel = TreeComposables.addNoteLabel as @Composable () -> Unit
    val cancelContent = TreeButtonTexts.addCancel
    val confirmContent = TreeButtonTexts.addConfirm
    val nameError = TreeComposables.editNameRequired as @Composable () -> Unit
    /**
     * The member fields serve the edit form's title field, not its name field.
     */
    val memberNameLabel = TreeComposables.memberNameLabel as @Composable () -> Unit
    val memberNamePlaceholder = TreeComposables.memberNamePlaceholder as @Composable () -> Unit
    val memberNameError = TreeComposables.memberNameRequired as @Composable () -> Unit
    val editAgeLabel = TreeComposables.editAgeLabel as @Composable () -> Unit
    val cancelLabel = TreeButtonTexts.editCancel
    val saveLabel = TreeButtonTexts.editSave
    val removeLabel = TreeButtonTexts.editRemove
}
