/*
 * Draws the filled delete icon with a content description, tinted with the theme's delete colour
 * at 70% opacity.
 */
package app.ui.manage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

@Composable
internal fun DeleteIconLambda() = Icon(Icons.Default.Delete, contentDescription = "删除", tint = AppColors.DeleteColor.copy(alpha = 0.7f))
