/*
 * Implements one callback whose integer kind selects among three actions on the untyped
 * constructor values. Kind 0 fills a lazy list with one person row per entry. Kind 1 stores a
 * string and raises a flag. Kind 2 saves a person in the background and lowers a flag.
 */
package app.ui.manage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.model.Person
import app.tree.persistNode
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import kotlinx.coroutines.launch

class ManageScreenActions(private val kind: Int, private val target: Any, private val holder: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val list = target as List<*>
                val model = holder as ManageViewModel
                val contentType = StringLambda.nullContentType
                val content = PersonItemContent(0, list, model)
                // The item count is the list's size, so every index passed to PersonItemContent
                // kind 0 falls inside the same list it reads from.
                scope.items(list.size, null, IndexedItemLambda(contentType, list, 0)) { index -> content(this, index) }
            }
            1 -> { (target as MutableState<String>).value = p1 as String; (holder as MutableState<Boolean>).value = true }
            // The flag is cleared as soon as persistNode is launched, without waiting for it to
            // finish.
            2 -> { val p = p1 as Person; val vm = target as TreeViewModel; vm.viewModelScope.launch { persistNode(vm, p) }; (holder as MutableState<Boolean>).value = false }
        }
    }
}
