/*
 * Builds the body of a people-list dialog: a rounded surface with a header row showing the count
 * and a close button, then a scrollable list. The close button only calls onDismiss. The list rows
 * come from LazyListContent, which gets the people and the selection state. This composable
 * neither reads nor writes selection; it only passes the caller's MutableState through, so the
 * caller keeps ownership of it.
 */
package app.ui.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Person
import app.ui.theme.AppColors

@Composable
fun PeopleListDialogSurface(
    people: List<Person>,
    onDismiss: () -> Unit,
    selection: MutableState<Person?>
) {
    // fillMaxHeight(0.8f) takes 80% of the height allowed by the parent; for example, an 800 dp
    // limit gives a 640 dp surface.
    androidx.compose.material3.Surface(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
        shape = RoundedCornerShape(20.dp),
        color = AppColors.DialogSurface
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("成员列表 (${people.size})", color = AppColors.TitleText, style = MaterialTheme.typography.titleLarge)
                TextButton(onClick = onDismiss, content = closeButtonContent)
            }
            Spacer(Modifier.height(16.dp))
            // weight(1f) gives the list all the height left after the header and the 16 dp spacer,
            // so it scrolls inside the surface instead of growing past it.
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                LazyListContent(people, selection)
            }
        }
    }
}
