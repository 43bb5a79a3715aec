/*
 * Draws one Person row with 12.dp padding and vertically centred content. A weighted column shows
 * the name in the primary colour and, below it, an optional detail line in the secondary colour,
 * followed by a trailing chevron icon.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Person
import app.ui.theme.AppColors

class AnchorRowItem(val item: Person) {
    @Composable
    operator fun invoke() {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // A weight of 1 lets the text column take all the width the icon leaves, which
                // pushes the chevron to the row's end.
                Column(Modifier.weight(1.0f)) {
                    Text(
                        item.name(),
                        color = AppColors.Primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val detail = item.detail()
                    // When detail is null, no second line is drawn and the row shows only the
                    // name.
                    if (detail != null) {
                        Text(
                            detail,
                            color = AppColors.Secondary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                // The null content description leaves the chevron unannounced by accessibility
                // services.
                Icon(
                    Icons.Filled.ChevronRight,
                    null,
                    tint = AppColors.Icon
                )
            }
    }
}
