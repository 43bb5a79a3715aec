/*
 * Draws a compact card body: an icon above a label, centred in a padded column that fills the
 * available space. The selected flag switches both the icon tint and the text colour between the
 * theme's active and inactive colours, so the two always match.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * The label also serves as the icon's content description. The 4 dp spacer separates the 20 dp
 * icon from the text below it.
 */
@Composable private fun ColumnScope.ManageCardContent(selected: Boolean, icon: ImageVector, label: String) { Column(Modifier.fillMaxSize().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) { Icon(icon, label, Modifier.size(20.dp), tint = if (selected) AppColors.ActiveColor else AppColors.InactiveColor); Spacer(Modifier.height(4.dp)); Text(label, color = if (selected) AppColors.ActiveColor else AppColors.InactiveColor, style = MaterialTheme.typography.labelMedium) } }
