/*
 * Renders one of three dialog pieces from untyped constructor arguments. caseIndex 0 and 1 each
 * draw a TextButton whose click handler wraps a typed callback, its item and a MutableState. Any
 * other index draws a delete confirmation Text built from two names and a relation.
 */
package app.ui.manage

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.di.ClickHandler
import app.model.Person
import app.model.Relation2

// Shared content lambda of the people and relation list dialogs; caseIndex selects which content is shown.
class DialogContentLambda(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke() {
        // The casts below assume the caller passes arguments that match caseIndex; a mismatched
        // type throws ClassCastException during composition.
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onPersonSelected = firstArg as (Person) -> Unit
                val person = secondArg as Person
                val showDialog = thirdArg as MutableState<*>
                // remember is keyed on the callback and the person, so the ClickHandler is rebuilt
                // only when one of them changes. A different showDialog object alone keeps the old
                // handler.
                TextButton(
                    onClick = remember(onPersonSelected, person) { ClickHandler(onPersonSelected, person, showDialog, 2) },
                    content = PeopleListComposables.personButtonContent
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelected = firstArg as (Relation2) -> Unit
                val relation = secondArg as Relation2
                val expanded = thirdArg as MutableState<*>
                // Same keying as case 0: the handler is rebuilt only when onSelected or relation
                // changes, not when expanded does.
                TextButton(
                    onClick = remember(onSelected, relation) { ClickHandler(onSelected, relation, expanded, 3) },
                    content = RelationListComposables.confirmDeleteContent
                )
            }
            else -> {
                // Every caseIndex other than 0 or 1 lands here, so an unexpected index still
                // renders text rather than failing.
                val fromName = firstArg as String
                val deleteTarget = secondArg as Relation2
                val toName = thirdArg as String
                Text(text = "确认删除「${fromName} 的 ${deleteTarget.relationType} 是 ${toName}」这条关系？\n\n删除关系不会删除成员，只会断开连接。")
            }
        }
    }
}
