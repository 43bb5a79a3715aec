/*
 * Builds the profile tab as five cards in a scrolling column, plus two confirmation dialogs driven
 * by local state. The view model's uiStateFlow feeds the cards, ProfileFlowCollector runs while
 * the screen is composed, and the reward helper lives only while an Activity context is attached.
 * To open a dialog the code sets its state: pendingUndo true shows the undo dialog and clearDialog
 * true shows the clear dialog.
 */
package app.profile

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ads.RewardVideoHelper
import app.ui.theme.AppColors
import com.renmenix.app.presentation.screens.profile.ProfileDisposeEffect
import com.renmenix.app.presentation.screens.profile.ProfileViewModel

/**
 * The 我的 tab: data overview, undo of a deletion after a reward video, the delete-confirmation
 * setting, data management and the policy links (the two callbacks open the policy pages).
 */
@Composable
fun ProfileScreen(viewModel: ProfileViewModel, onProtocolClick: () -> Unit, onPolicyClick: () -> Unit) {
    val context = LocalContext.current
    // Collected as State, so each new ProfileUiState recomposes the cards that read it.
    val state = viewModel.uiStateFlow.collectAsState()
    val pendingUndo = remember { mutableStateOf(false) }
    // Stays null when the context is not an Activity, because no helper is created then.
    val rewardHelper = remember { mutableStateOf<RewardVideoHelper?>(null) }
    // Typed Any? rather than Boolean. The dialog shows only while the value equals true, so false,
    // null or any other value hides it.
    val clearDialog = remember { mutableStateOf<Any?>(false) }
    val dataManagement = remember { mutableStateOf(false) }

    // Keyed on viewModel: the collector restarts for a new view model and is cancelled when the
    // screen leaves composition.
    LaunchedEffect(viewModel) { ProfileFlowCollector(viewModel, context).run() }
    // The reward video is loaded while the tab is shown and released when it leaves
    DisposableEffect(context) {
        if (context is Activity) {
            rewardHelper.value = RewardVideoHelper(context).also { RewardVideoHelper.loadRewardVideo(it) }
        }
        // This must stay the block's last expression, because DisposableEffect takes it as the
        // dispose result that runs on leaving composition or on a context change.
        ProfileDisposeEffect(rewardHelper)
    }

    // The scroll comes before the padding, so the 16 dp inset scrolls with the content while the
    // background fills the whole screen.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background)
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("我的", color = AppColors.title, style = MaterialTheme.typography.headlineSmall)
        ProfileCard { ProfileOverviewCard(state) }
        ProfileCard { UndoDeleteCard(state, pendingUndo) }
        ProfileCard { DeleteSettingsContent(state, viewModel) }
        ProfileCard {
            DataManagementContent(dataManagement)
            // Sets the flag that the clear dialog below checks with == true.
            TextButton(
                onClick = { clearDialog.value = true },
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp)
            ) { Text("清空数据", color = AppColors.Danger) }
        }
        ProfileCard { PolicyContent(onProtocolClick, onPolicyClick) }
    }

    if (pendingUndo.value) {
        // Both states are cast to MutableState<Any?> for ProfileButtonRow, and the row object is
        // built and invoked in place, emitting its button into the slot.
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { pendingUndo.value = false },
            title = { Text("撤回删除") },
            text = { Text("观看完整广告后，将恢复最近一次删除的成员及其关系。") },
            confirmButton = {
                ProfileButtonRow(
                    0, pendingUndo as MutableState<Any?>, rewardHelper as MutableState<Any?>, context, viewModel
                )()
            },
            dismissButton = {
                TextButton(onClick = { pendingUndo.value = false }, content = ProfileComposableSingletons.dismissButtonContent)
            }
        )
    }
    // Compared with true because the state is Any?, and a plain if on it would not compile. The
    // confirm button is built and invoked in place like the undo button, with clearDialog passed
    // along with the view model.
    if (clearDialog.value == true) {
        AlertDialog(
            onDismissRequest = { clearDialog.value = false },
            title = { Text("清空数据") },
            text = { Text("将删除全部成员、关系和撤回记录，且无法恢复。") },
            confirmButton = { ProfileActionButton(viewModel, clearDialog)() },
            dismissButton = {
                TextButton(onClick = { clearDialog.value = false }, content = ProfileComposableSingletons.dismissButtonContent)
            }
        )
    }
}

// A label on the left and its value on the right, one row of the overview card
@Composable
fun ProfileInfoRow(label: String, value: String) {
    // SpaceBetween pins the label to the start and the value to the end of the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(label, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
        Text(value, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun ProfileCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    // A shared frame, so all five cards keep the same width, corners and color.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        content = content
    )
}
