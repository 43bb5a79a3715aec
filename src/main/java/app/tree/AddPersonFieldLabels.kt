package app.tree

import androidx.compose.runtime.Composable

/**
 * The add and edit forms' slot contents by role: the composable lambdas of TreeComposables (add
 * form) and TreeComposablesB (edit form). Button contents take h_2's lambdas as they are: a
 * ComposableLambda counts as a two-argument function at run time, so it cannot stand where a
 * RowScope content is expected.
 */
@Suppress("UNCHECKED_CAST")
internal object AddPersonFieldLabels {
    val nameLabel = TreeComposables.treeLambda1 as @Composable () -> Unit
    val namePlaceholder = TreeComposables.treeLambda2 as @Composable () -> Unit
    val nameRequiredText = TreeComposables.treeLambda3 as @Composable () -> Unit
    val numberLabel = TreeComposables.treeLambda4 as @Composable () -> Unit
    val noteLabel = TreeComposables.treeLambda5 as @Composable () -> Unit
    val cancelContent = h_2.b
    val confirmContent = h_2.c
    val nameError = TreeComposablesB.treeLambda10 as @Composable () -> Unit
    val memberNameLabel = TreeComposablesB.treeLambda11 as @Composable () -> Unit
    val memberNamePlaceholder = TreeComposablesB.treeLambda12 as @Composable () -> Unit
    val memberNameError = TreeComposablesB.treeLambda13 as @Composable () -> Unit
    val ageLabel = TreeComposablesB.treeLambda14 as @Composable () -> Unit
    val cancelLabel = h_2.h
    val saveLabel = h_2.d
    val removeLabel = h_2.e
}
