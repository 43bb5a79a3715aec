/*
 * Lays out a policy dialog as a top-aligned column: a bold title, a body that fills the remaining
 * height and scrolls, and a full-width button that invokes onConfirm.
 */
package app.policy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable fun PolicyDialogContent(title: String, onConfirm: () -> Unit, body: String) =
    Column(Modifier.padding(24.dp), Arrangement.Top) {
        Text(title, color = AppColors.titleText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(16.dp))
        // weight(1f) gives the body the height left after the title, spacers and button, so when
        // the column's height is bounded the button stays on screen and long text scrolls inside
        // the box.
        Box(Modifier.fillMaxWidth().weight(1f)) { Text(body, Modifier.verticalScroll(rememberScrollState()), color = AppColors.bodyText, style = MaterialTheme.typography.bodySmall) }
        Spacer(Modifier.height(16.dp))
        // The label is the fixed text "ok"; pressing the button only calls onConfirm.
        Button(onConfirm, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer)) { Text("ok") }

    }
