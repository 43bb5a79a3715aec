/*
 * Turns list and dialog clicks into no-argument lambdas, so one class serves several buttons by
 * carrying a kind and two untyped values.
 */
package app.di

import androidx.compose.runtime.MutableState
import app.model.Person
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import com.renmenix.app.presentation.screens.profile.ProfileViewModel

/**
 * The row and dialog clicks of the manage lists and the profile; kind says what first and second
 * are: 1 deletes the person (second) through the view model (first), 3 hands the person's id to the
 * select callback, 4 and 5 make the person or relation (first) the pending item of the state
 * (second), which opens its confirmation, 6 clears the profile's data and closes its dialog.
 */
class ActionLambda(private val kind: Int, private val first: Any, private val second: Any) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The casts follow the kind's pairing of values; a wrong pair throws ClassCastException
        // when the button is clicked, not when the lambda is built.
        when (kind) {
            1 -> (first as ManageViewModel).delperson((second as Person).id)
            3 -> (first as (String) -> Unit).invoke((second as Person).id)
            // Writing false hides ProfileScreen's clear dialog, which shows only while its value
            // equals true.
            6 -> {
                (first as ProfileViewModel).clearData()
                (second as MutableState<Any?>).value = false
            }
            else -> (second as MutableState<Any?>).value = first
        }
    }
}
