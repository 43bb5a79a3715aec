/*
 * Draws the given string as plain Text with default styling.
 */
package app.ui.manage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of a relation or gender chip. */
@Composable
fun ChipLabelContent(text: String) {
    Text(text)
}
