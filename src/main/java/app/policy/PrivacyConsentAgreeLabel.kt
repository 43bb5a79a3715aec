package app.policy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Label of the privacy consent dialog's agree button. */
val PrivacyConsentAgreeLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "同意并继续",
        modifier = Modifier.padding(vertical = 4.dp),
        color = AppColors.accent,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
    )
}
