/*
 * A marker interface with four request types: delete or update a person by id, add a person, and
 * delete a relation by id.
 */
package app.ui.manage

import androidx.compose.runtime.MutableState
import app.model.Person
import app.model.Relation2

/** What the manage screen's list dialogs ask the view model to do; each list handles only its own. */
interface ManageAction {
    data class Delperson(val id: String) : ManageAction

    data class Updperson(val id: String, val mutState: MutableState<Person?>) : ManageAction

    object Addperson : ManageAction

    data class Delrelation(val id: Long, val rel: Relation2) : ManageAction
}
