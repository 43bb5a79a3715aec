/*
 * PersonItemContent plays two roles, and the kind value and the types of its two stored values
 * must match the role used. As a four-argument function it handles a transform gesture, reading
 * items as a float state for scale and target as an offset state. As a composable it draws one
 * lazy-list row for a person, reading items as a person list and target as whatever that layout
 * needs. A mismatched construction fails at the unchecked casts when invoked.
 */
package app.ui.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.di.ActionLambda
import app.model.Person
import app.ui.theme.AppColors
import com.renmenix.app.presentation.screens.manage.ManageViewModel

class PersonItemContent(
    private val kind: Int,
    private val items: Any,
    private val target: Any
) : (Offset, Offset, Float, Float) -> Unit {

    // Transform gesture: keeps the scale within 0.5..3 and adds up the pan; centroid and rotation are ignored.
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        val scale = items as MutableFloatState
        // For example, scale 2.5 with zoom 1.4 gives 3.5, clamped to 3, and scale 0.6 with zoom
        // 0.5 gives 0.3, raised to 0.5.
        scale.floatValue = (scale.floatValue * zoom).coerceIn(0.5f, 3f)
        val offset = target as MutableState<Offset>
        offset.value = offset.value + pan
    }

    // Row content for the lazy person lists; kind selects the layout.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val person = (items as List<Person>)[index]
                // The row is drawn by PersonListItem, with an ActionLambda of kind 1 bound to the
                // view model and this person.
                PersonListItem(person, ActionLambda(1, target as ManageViewModel, person))
            }
            1 -> {
                val person = (items as List<Person>)[index]
                val onSelect = target as (Person) -> Unit
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable(
                        onClick = remember(onSelect, person) { ActionLambda(3, onSelect, person) }
                    ),
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.cardBackground
                ) {
                    // AnchorRowItem(person) returns a value that is invoked right away to emit the
                    // row's content inside the card.
                    AnchorRowItem(person)()
                }
            }
            else -> {
                val person = (items as List<Person>)[index]
                Row(
                    modifier = Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(verticalArrangement = Arrangement.Top) {
                        Text(text = person.displayName(), color = AppColors.textPrimary, style = MaterialTheme.typography.titleMedium)
                        // The label always comes first. Age and note are each appended after a
                        // separator only when non-null.
                        var secondary = StringBuilder(person.label)
                        // For example, a label "A" with age 30 and a null note yields "A · 30 岁".
                        person.age?.let { secondary.append(" · " + it + " 岁") }
                        person.note?.let { secondary.append(" · ".plus(it)) }
                        Text(text = secondary.toString(), color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    // Protected persons get no delete button. For others, the click runs
                    // ActionLambda kind 4 with the person and the mutable state held in target,
                    // remembered per person.
                    if (!person.isProtected()) {
                        IconButton(onClick = remember(person) { ActionLambda(4, person, target as MutableState<*>) }) { PeopleDeleteIconComposable() }
                    }
                }
            }
        }
    }
}
