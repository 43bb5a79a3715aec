/*
 * A callback whose action code decides how its untyped argument is used. Code 0 treats the
 * argument as a String person id and saves the selection, and any other code treats it as a
 * Boolean and saves the settings. Each save is launched in the view model's scope.
 */
package app.tree

import androidx.lifecycle.viewModelScope
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlinx.coroutines.launch

class TreeActionHandler(
    private val viewModel: TreeViewModel,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // An argument of the wrong type throws ClassCastException here, before any
                // coroutine is launched.
                val personId = p1 as String
                viewModel.viewModelScope.launch {
                    saveTreeSelection(viewModel, personId)
                }
            }
            else -> {
                val value = p1 as Boolean
                viewModel.viewModelScope.launch {
                    saveTreeSettings(viewModel, value)
                }
            }
        }
    }
}
