package app.profile

import androidx.lifecycle.viewModelScope
import com.renmenix.app.presentation.screens.profile.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * Kind 0 restores a deleted member; any other value runs ClearPrefsJob. Both jobs end with
 * viewModelScope.
 */
class ViewModelLaunchAction(
    private val kind: Int,
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { RestoreDeletedCoroutine(viewModel).run() }
            else -> viewModel.viewModelScope.launch { ClearPrefsJob(viewModel).run() }
        }
    }
}
