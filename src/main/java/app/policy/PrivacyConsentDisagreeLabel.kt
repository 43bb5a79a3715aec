package app.policy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Label of the privacy consent dialog's disagree button. */
val PrivacyConsentDisagreeLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "不同意",
        modifier = Modifier.padding(vertical = 4.dp),
        color = AppColors.bodyText,
        style = MaterialTheme.typography.bodyMedium
    )
}
