/*
 * Keeps the cancel label (取消) as a composable that can fill a button's RowScope content slot.
 */
package com.renmenix.app.ui.tree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Labels of the edit-person dialog's buttons
object EditPersonDialogLambdas {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
