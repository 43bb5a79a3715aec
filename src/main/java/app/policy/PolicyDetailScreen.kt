/*
 * Shows a full-screen page with a title bar and a block of text. A top app bar sits above a
 * scrolling column; its back button uses PolicyDetailBackIcon and calls onBack. The bar and the
 * page share one background colour.
 */
package app.policy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PolicyDetailScreen(title: String, content: String, onBack: () -> Unit) {
    // Read once so the outer column and the bar's container get the same colour.
    val backgroundColor = AppColors.background
    Column(Modifier.fillMaxSize().background(backgroundColor)) {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = { IconButton(onClick = onBack, content = PolicyDetailBackIcon) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
        )
        // Only this inner column scrolls, so the top bar stays in place while long content moves
        // under it.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = content,
                color = AppColors.bodyText,
                style = MaterialTheme.typography.bodyMedium
            )
            // Leaves space under the text when scrolled to the bottom.
            Spacer(Modifier.height(32.dp))
        }
    }
}
