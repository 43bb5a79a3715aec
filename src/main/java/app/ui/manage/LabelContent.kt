/*
 * Shows the person's computed title in the secondary colour; a null title shows an empty line.
 */
package app.ui.manage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.model.Person
import app.ui.theme.AppColors

/** Supporting line of the edit dialog's title field: the title worked out from "me". */
@Composable
fun LabelContent(person: Person) {
    Text(person.titleFromMe.orEmpty(), color = AppColors.textSecondary)
}
