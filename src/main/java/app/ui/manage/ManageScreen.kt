/*
 * Renders the management page from the ViewModel's collected UI state. The page has a header,
 * counts of all, living and deceased persons, three action cards and a member list filtered by a
 * name search. Each dialog is shown only while its own remembered Boolean flag is true, and the
 * action cards and dialog callbacks just flip these flags. Adding a person takes two steps:
 * SelectAnchorDialog stores the picked id in selectedPersonId, closes itself and opens
 * RelationEditor, whose save hands that id and the anchor's tag to model.addperson. Edits,
 * deletions and new relations go straight to the ViewModel, and changes reach the screen only
 * through uiStateFlow.
 */
package app.ui.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.Person
import app.ads.ConfigStore.AddRelationDialog
import app.ui.theme.AppColors
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import com.renmenix.app.presentation.screens.tree.AddPersonDialog as RelationEditor

/**
 * 管理页 - Compose 实现
 */
@Composable
fun ManageScreen(
    model: ManageViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so every new emission recomposes the stats, the list and any
    // open dialog with the current persons and relations.
    val state by model.uiStateFlow.collectAsState()
    // Each dialog flag is held with remember only, so it survives recomposition but resets to
    // false when ManageScreen leaves the composition, for example on a configuration change.
    var showEditList by remember { mutableStateOf(false) }
    var showAddRelation by remember { mutableStateOf(false) }
    var showRelations by remember { mutableStateOf(false) }

    // 添加人员流程 state
    var showAddPerson by remember { mutableStateOf(false) }
    // Turned on only by SelectAnchorDialog's onSelect, which sets selectedPersonId in the same
    // callback, so the editor opens with the id just picked.
    var showRelationEditor by remember { mutableStateOf(false) }
    // This starts as the root's id and is only replaced in SelectAnchorDialog's onSelect. It is read
    // when the relation editor opens.
    var selectedPersonId by remember { mutableStateOf("") }
    // Filters only the member list below; SelectAnchorDialog keeps its own separate query, so
    // typing here does not narrow the anchor picker.
    var searchQuery by remember { mutableStateOf("") }

    // Fills the screen; the member list Card below takes weight(1f), so it gets whatever height
    // remains after the header, stats and action row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = "管理", color = AppColors.textPrimary, style = MaterialTheme.typography.headlineMedium)
        Text(text = "添加人员 / 编辑关系 / 批量操作", style = MaterialTheme.typography.bodySmall)

        Spacer(Modifier.height(16.dp))

        // 统计信息
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.surface)
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // All three counts come from the same list, so living plus deceased always equals
                // the total; for example, 5 persons with 2 deceased show 5, 3 and 2.
                StatItem("总人数", state.persons.size.toString())
                StatItem("生者", state.persons.count { !it.deceased }.toString())
                StatItem("逝者", state.persons.count { it.deceased }.toString())
            }
        }

        Spacer(Modifier.height(10.dp))

        // 快速操作按钮
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only this card is drawn as selected; the flag is fixed here and does not follow
            // which dialog is open.
            ManageCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Filled.PersonAdd,
                label = "添加人员",
                selected = true,
                onClick = { showAddPerson = true }
            )
            ManageCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Filled.Link,
                label = "查看关系",
                selected = false,
                onClick = { showRelations = true }
            )
            // Opens PeopleListDialog, the only path on this screen that reaches model.updperson.
            ManageCard(
                modifier = Modifier.weight(1f),
                icon = Icons.Filled.Edit,
                label = "编辑成员",
                selected = false,
                onClick = { showEditList = true }
            )
        }

        Spacer(Modifier.height(12.dp))

        // 成员列表
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.surface)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "成员列表", color = AppColors.textPrimary, style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        label = { Text("搜索姓名") },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                    )
                }
                Spacer(Modifier.height(10.dp))

                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Filtering reruns on each recomposition against the latest state.persons with
                    // a case-insensitive substring match, so a query of "lin" keeps "Lin" and
                    // "Colin". The row callback deletes the person at once with no confirm step,
                    // and PersonListItem shows its trigger only for persons not marked deceased.
                    items(state.persons.filter { it.name().contains(searchQuery, ignoreCase = true) }) { person ->
                        PersonListItem(person = person, onClick = { model.delperson(person.id) })
                    }
                }
            }
        }
    }

    // 编辑成员列表
    if (showEditList) {
        // The arguments are the person list, a dismiss callback and an action handler; the dialog
        // stays open after an action, since only the dismiss callback clears showEditList.
        PeopleListDialog(
            state.persons,
            { showEditList = false },
            { action ->
                when (action) {
                    is ManageAction.Delperson -> {
                        model.delperson(action.id)
                    }
                    is ManageAction.Updperson -> {
                        model.updperson(action.id, action.mutState)
                    }
                    // Addperson is matched with an empty branch, so it is a no-op here; new
                    // persons come only through the two-step anchor flow.
                    ManageAction.Addperson -> {}
                }
            }
        )
    }

    // 关系视角列表
    if (showRelations) {
        // onAddRelation closes this list before opening AddRelationDialog, so the two are not
        // shown together from this path.
        RelationList(
            relations = state.relations,
            persons = state.persons,
            onDismiss = { showRelations = false },
            onAction = { action ->
                when (action) {
                    is ManageAction.Delrelation -> {
                        // Only Delrelation is acted on; every other action from RelationList falls
                        // into the empty else branch, and the third argument is always an empty
                        // list here.
                        model.delrelation(action.id, action.rel, emptyList())
                    }
                    else -> {}
                }
            },
            onAddRelation = {
                showRelations = false
                showAddRelation = true
            }
        )
    }

    // 添加关系弹窗
    if (showAddRelation) {
        // Gets both the person list and the ViewModel; onSave writes the relation and then closes
        // the dialog, while dismissing closes it without writing.
        AddRelationDialog(
            persons = state.persons,
            viewModel = model,
            onDismiss = { showAddRelation = false },
            onSave = { a, b, rel ->
                model.addrelation(a, b, rel)
                showAddRelation = false
            }
        )
    }

    // ── 添加人员流程 ──

    // 选人弹窗 (第一步：选定锚点)
    if (showAddPerson) {
        // Picking a person swaps this dialog for the editor in one callback: the id is stored
        // first, then showAddPerson goes false and showRelationEditor true.
        SelectAnchorDialog(
            persons = state.persons,
            onDismiss = { showAddPerson = false },
            onSelect = { id ->
                selectedPersonId = id
                showAddPerson = false
                showRelationEditor = true
            }
        )
    }

    // 关系编辑器 (第二步：录入信息)
    if (showRelationEditor) {
        // No person may match selectedPersonId. The editor then
        // falls back to the name "我" and the tag "本人", so it always has a centre to show.
        val anchor = state.persons.find { it.id == selectedPersonId }
        // The lookup repeats on every recomposition against the latest persons, so deleting the
        // anchor while the editor is open switches its header to the fallbacks.
        val anchorName = anchor?.name ?: "我"
        val anchorTag = anchor?.relation ?: "本人"
        // onSave passes selectedPersonId and anchorTag (which may be the fallback "本人") to
        // model.addperson along with the seven editor fields, then closes the editor.
        // selectedPersonId is not reset, so it keeps the last picked id.
        RelationEditor(
            anchorId = selectedPersonId,
            anchorName = anchorName,
            anchorTitle = anchorTag,
            viewModel = model,
            onDismiss = { showRelationEditor = false },
            onSave = { rel, name, gender, age, note, isStep, isAdopt ->
                model.addperson(selectedPersonId, anchorTag, rel, name, gender, age, note, isStep, isAdopt)
                showRelationEditor = false
            }
        )
    }
}

/** 第一步：选定锚点成员 */
@Composable
fun SelectAnchorDialog(
    persons: List<Person>,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit
) {
    // Remembered only while the dialog is in the composition, so each opening starts with a fresh
    // query.
    var search by remember { mutableStateOf("") }

    // confirmButton is empty because choosing happens by tapping a card; the cancel button and an
    // outside tap both just call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        title = { Text("选择锚点成员") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = search,
                    onValueChange = { search = it },
                    label = { Text("搜索姓名") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                // Uses the same case-insensitive substring match as the main list, recomputed on
                // each keystroke.
                val filtered = persons.filter { it.name().contains(search, ignoreCase = true) }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Deceased persons stay selectable as anchors; they differ only by the
                    // surfaceVariant card colour.
                    items(filtered) { p ->
                        Card(
                            modifier = Modifier.fillMaxWidth().clickable { onSelect(p.id) },
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = if (p.deceased) AppColors.surfaceVariant else AppColors.surface
                            )
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column {
                                    Text(p.name(), color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // The tag and its separator appear together, and only when
                                        // tag is non-null.
                                        p.tag?.let {
                                            Text(it, color = AppColors.accent, style = MaterialTheme.typography.labelSmall)
                                            Text(" · ", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
                                        }
                                        // A missing gender or age collapses to empty text. Gender
                                        // "男" with age 30 gives "男 · 30 岁", and a null gender with
                                        // age 30 gives " · 30 岁".
                                        Text(
                                            (p.gender ?: "") + (p.age?.let { " · $it 岁" } ?: ""),
                                            color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
        containerColor = AppColors.surface,
    )
}

/**
 * Shows one member row; the delete button, and so onClick, exists only for persons not marked
 * deceased.
 */
@Composable
fun PersonListItem(person: Person, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColors.surfaceVariant,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(text = person.name(), color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Row {
                // The tag and its separator show only for a non-null tag, matching the anchor
                // picker's layout.
                if (person.tag != null) {
                    Text(text = person.tag!!, color = AppColors.accent, style = MaterialTheme.typography.labelSmall)
                    Text(" · ", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
                }
                // The age suffix is added only when age is non-null; age 30 appends " · 30 岁"
                // after the gender.
                Text(
                    text = "${person.gender}${if (person.age != null) " · ${person.age} 岁" else ""}",
                    color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // Only living persons get the delete icon, so a deceased person cannot be removed from
        // this row.
        if (!person.deceased) {
            IconButton(onClick = onClick) {
                Icon(Icons.Filled.Delete, contentDescription = "删除")
            }
        }
    }
}

/**
 * A fixed-height tappable tile; selected switches the background to the accent colour at 20% alpha
 * and tints both the icon and the label with the accent.
 */
@Composable
fun ManageCard(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .height(64.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) AppColors.accent.copy(alpha = 0.2f) else AppColors.surface
        )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The label doubles as the icon's content description, so screen readers announce the
            // same text that is shown beneath it.
            Icon(
                icon,
                contentDescription = label,
                tint = if (selected) AppColors.accent else AppColors.textPrimary
            )
            Text(
                text = label,
                color = if (selected) AppColors.accent else AppColors.textPrimary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
