package app.tree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The add and edit forms' slot contents by role: the composable lambdas of TreeComposables (add
 * form) and TreeComposablesB (edit form).
 */
@Suppress("UNCHECKED_CAST")
internal object AddPersonFieldLabels {
    val nameLabel = TreeComposables.treeLambda1 as @Composable () -> Unit
    val namePlaceholder = TreeComposables.treeLambda2 as @Composable () -> Unit
    val nameRequiredText = TreeComposables.treeLambda3 as @Composable () -> Unit
    val numberLabel = TreeComposables.treeLambda4 as @Composable () -> Unit
    val noteLabel = TreeComposables.treeLambda5 as @Composable () -> Unit
    val cancelContent = TreeComposables.treeLambda6 as @Composable RowScope.() -> Unit
    val confirmContent = TreeComposables.treeLambda7 as @Composable RowScope.() -> Unit
    val nameError = TreeComposablesB.treeLambda10 as @Composable () -> Unit
    val memberNameLabel = TreeComposablesB.treeLambda11 as @Composable () -> Unit
    val memberNamePlaceholder = TreeComposablesB.treeLambda12 as @Composable () -> Unit
    val memberNameError = TreeComposablesB.treeLambda13 as @Composable () -> Unit
    val ageLabel = TreeComposablesB.treeLambda14 as @Composable () -> Unit
    val cancelLabel = TreeComposablesB.treeLambda16 as @Composable RowScope.() -> Unit
    val saveLabel = TreeComposablesB.treeLambda17 as @Composable RowScope.() -> Unit
    val removeLabel = TreeComposablesB.treeLambda18 as @Composable RowScope.() -> Unit
}
