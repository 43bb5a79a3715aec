package app.ui.manage

import androidx.compose.runtime.Composable

/**
 * Forwards its arguments unchanged to InstalledAdapters.RelationList.
 */
@Composable
fun RelationListDialogRecompose(list: List<Any>, list1: List<Any>, c: ActionCallback, d: IntClickListener, e: ActionCallback) {
            InstalledAdapters.RelationList(relations = list, validRelationTypes = list1, onDismiss = c, onConfirm = d, onDelete = e)
}
