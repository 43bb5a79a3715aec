/*
 * Passes the modifier, icon, label, selected flag and click handler straight to ManageCard, adding
 * no layout or state of its own.
 */
package app.ui.manage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun LabeledIconCardContent(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    ManageCard(modifier, icon, label, selected, onClick)
}
