/*
 * Builds the family tree tab from top to bottom: a header, a row with the name toggle and the
 * share button, the canvas in whatever height is left, and a banner. Screen data comes from the
 * view model's flow. Dialog visibility, the person being edited and the add anchor live in
 * remembered local state. Double-tapping a node opens the edit dialog for it, and the canvas's add
 * control opens the add dialog anchored on that person. Both dialogs call the view model, then
 * close themselves.
 */
package app.tree

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.rememberCoroutineScope
import com.renmenix.app.presentation.screens.tree.TreeViewModel
import app.profile.NameDisplayContent
import ads.BannerAdView
import app.ads.ConfigStore.EditPersonDialog
import app.ui.theme.AppColors
import androidx.lifecycle.viewModelScope
import com.renmenix.app.presentation.screens.tree.AddPersonDialog
import kotlinx.coroutines.launch
import model.Person

/**
 * By default the TreeViewModel comes from Hilt through the nearest ViewModelStoreOwner, so the
 * same instance survives recomposition.
 */
@Composable
fun TreeScreen(model: TreeViewModel = hiltViewModel()) {
    // Each new emission of uiStateFlow recomposes the screen with the latest state.
    val uiState = model.uiStateFlow.collectAsState()
    val state by uiState
    val context = LocalContext.current
    // The scope is tied to this composition, so a share still running is cancelled when the screen
    // leaves.
    val scope = rememberCoroutineScope()
    // Plain remember keeps these values through recomposition only; after the screen leaves
    // composition or the activity is recreated, both dialogs start closed.
    var showEditDialog by remember { mutableStateOf(false) }
    var showRelationDialog by remember { mutableStateOf(false) }
    // This is a snapshot copied from state.persons at the double tap; later flow updates do not
    // refresh it while the dialog is open.
    var selectedPerson by remember { mutableStateOf<Person?>(null) }
    // Defaults to the root's id until a long-press picks another anchor; the relation dialog falls
    // back to fixed labels when this id matches no person.
    var selectedAnchorId by remember { mutableStateOf("") }
    // The state is kept as an object, not only a delegate, so the same instance can be handed to
    // shareTreeTask and ShareButtonContent.
    val busyState = remember { mutableStateOf(false) }
    // Reading isBusy in this body subscribes the screen to it, so the share button re-enables as
    // soon as the flag is cleared.
    var isBusy by busyState

    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // 标题区
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {
            Column {
                Text("族谱", style = MaterialTheme.typography.headlineMedium, color = AppColors.textColor)
                Text("点击成员编辑 · 选中后「+」添加亲人", style = MaterialTheme.typography.bodySmall)
            }
        }

        Spacer(Modifier.height(16.dp))

        // 操作按钮
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.SpaceBetween
        ) {
            // onClick only asks the view model to change the setting; NameDisplayContent receives
            // the State object itself and reads the value there.
            Button(
                onClick = { model.toggleShowName() },
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) { NameDisplayContent(uiState) }
            // The button stays disabled while isBusy is true; shareTreeTask receives busyState so
            // it can flip isBusy itself.
            Button(
                onClick = { scope.launch { shareTreeTask(context, busyState, uiState) } },
                enabled = !isBusy
            ) { ShareButtonContent(busyState) }
        }

        Spacer(Modifier.height(16.dp))

        // 画布容器（weight 自适应）
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // The parent Box has weight 1f, so the canvas takes whatever height is left between
            // the buttons and the banner. If onSelect gets an id missing from state.persons,
            // selectedPerson becomes null and the edit dialog stays hidden even though
            // showEditDialog is true.
            TreeCanvas(
                persons = state.persons,
                relations = state.relations,
                selectedId = state.selectedId,
                showSubtitle = state.showName,
                onNodeClick = { action -> model.sendTreeAction(action) },
                onNodeDoubleClick = { id ->
                    selectedPerson = state.persons.firstOrNull { it.id == id }
                    showEditDialog = true
                },
                onAddClick = { anchorId ->
                    selectedAnchorId = anchorId
                    showRelationDialog = true
                }
            )
            // Box draws children in order, so this hint sits on top of the canvas, and only while
            // the tree is empty.
            if (state.isEmpty) {
                // Padding before background offsets the chip 24 dp from the bottom; padding after
                // it spaces the text inside the coloured shape.
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 24.dp)
                        .background(AppColors.primary, MaterialTheme.shapes.medium)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text("点击『任意成员』再点『+』可添加家人", color = AppColors.hintColor, style = MaterialTheme.typography.bodySmall)
                }
            }
        }

        Spacer(Modifier.height(8.dp))
        // As the Column's last child, the banner stays under the weighted canvas at whatever
        // height the canvas takes.
        BannerAdView()
    }

    // 弹窗
    if (showEditDialog && selectedPerson != null) {
        // The !! is needed because Kotlin does not smart-cast delegated properties, even after the
        // null check above.
        EditPersonDialog(
            person = selectedPerson!!,
            isNewPerson = state.skipDeleteConfirm,
            onDismiss = { showEditDialog = false },
            onSave = { person ->
                model.updatePerson(person)
                showEditDialog = false
            },
            onDelete = {
                selectedPerson?.let { model.deletePerson(it.id) }
                showEditDialog = false
            },
            onDeleteConfirm = { skip -> model.setSkipDeleteConfirm(skip) }
        )
    }

    if (showRelationDialog) {
        // The name and the display label each fall back to a fixed label when selectedAnchorId
        // matches no person.
        val anchorName = state.persons.firstOrNull { it.id == selectedAnchorId }?.name ?: "本人"
        // The two lookups fall back independently, so a found person with a name but no title
        // gives their name together with "我".
        val anchorDisplay = state.persons.firstOrNull { it.id == selectedAnchorId }?.displayName() ?: "我"

        // onSave launches addRelative in the view model's own scope, so the add outlives this
        // composition. The dialog closes at once, before the add finishes.
        AddPersonDialog(
            anchorId = selectedAnchorId,
            anchorTitle = anchorDisplay,
            anchorName = anchorName,
            viewModel = model,
            onDismiss = { showRelationDialog = false },
            onSave = { chosenRel, name, gender, age, note, isStep, isAdopt ->
                // The title is worked out from the anchor's own title (anchorDisplay)
                model.viewModelScope.launch { model.addRelative(anchorDisplay, chosenRel, gender, isStep, isAdopt, name, age, note, selectedAnchorId) }
                showRelationDialog = false
            }
        )
    }
}
