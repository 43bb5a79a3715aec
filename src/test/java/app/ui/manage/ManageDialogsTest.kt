/*
 * Tests the manage screen's relation list and its add-relation dialog against data stored through
 * ManageComposeTest. The list test deletes a relation through the confirmation dialog, then checks
 * that the relation is gone and that both persons remain. The dialog tests hold the form states
 * themselves. They press 确定 through its semantics click action, since the form runs at the default
 * size. They read each refusal either from the screen or from the error state, and check the
 * repository afterwards.
 */
package app.ui.manage

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.window.Dialog
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageDialogsTest : ManageComposeTest() {
    // The relation list as ManageScreen shows it, its actions going to the view model the same way
    private fun showRelations(model: ManageViewModel) = compose.setContent {
        val state by model.uiStateFlow.collectAsState()
        // Only Delrelation is forwarded, with an empty third argument. The other callbacks do
        // nothing.
        RelationList(state.relations, state.persons, {}, { action ->
            if (action is ManageAction.Delrelation) model.delrelation(action.id, action.rel, emptyList())
        }, {})
    }

    @Test
    fun relationListShowsRowsAndDeletesARelationAfterConfirmation() {
        store(listOf(me, dad), Triple(me.id, "父亲", "dad"))
        showRelations(model())

        // The row text is built from the A name, the type and the B name.
        waitFor { compose.onAllNodesWithText("我自己 的 父亲 是 张父").fetchSemanticsNodes().isNotEmpty() }
        deleteButtonsInDialog().assertCountEquals(1)[0].performClick()
        compose.onNodeWithText("确认删除「我自己 的 父亲 是 张父」这条关系？", substring = true).assertIsDisplayed()
        // The delete icon is matched by content description, not text, so the only node with this
        // text is the confirm button.
        compose.onNodeWithText("删除").performClick()

        awaitStored({ repo.observeRelations().first() }) { it.isEmpty() }
        // Deleting the relation must leave both persons stored.
        assertEquals(2, runBlocking { repo.observePersons().first() }.size)
    }

    @Test
    fun addRelationRefusesASecondFatherAndTheSameMemberTwice() {
        store(listOf(me, dad, mom), Triple(me.id, "父亲", "dad"))
        val model = model()
        // The form with ConfigStore.AddRelationDialog's states, saving as ManageScreen does
        compose.setContent {
            val scope = rememberCoroutineScope()
            // The form starts as 我自己 → 张父 with 父亲, which store has already saved.
            val a = remember { mutableStateOf(me.id) }
            val b = remember { mutableStateOf("dad") }
            val type = remember { mutableStateOf("父亲") }
            val error = remember { mutableStateOf<String?>(null) }
            val aOpen = remember { mutableStateOf(false) }
            val bOpen = remember { mutableStateOf(false) }
            Dialog({}) {
                AddRelationDialogSurface(aOpen, listOf(me, dad, mom), a, error, type, bOpen, b, {}, scope, model, model::addrelation)
            }
        }

        // 我自己 -> 张父, 父亲
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        // The stored 父亲 makes the first save fail.
        waitFor { compose.onAllNodesWithText("该成员已存在父亲").fetchSemanticsNodes().isNotEmpty() }
        // Picking 张父 in the first field makes both fields name the same member.
        inDialog("我自己").performClick()
        compose.onNode(hasText("张父") and hasAnyAncestor(isPopup())).performClick()
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        // The same-member refusal shows at once, with no wait for the repository.
        compose.onNodeWithText("不能选择相同的成员").assertExists()

        // member A (the first field) becomes 李母, the type 丈夫
        compose.onAllNodes(hasText("张父") and hasAnyAncestor(isDialog()))[0].performClick()
        compose.onNode(hasText("李母") and hasAnyAncestor(isPopup())).performClick()
        inDialog("丈夫").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        // The stored 父亲 relation plus the new 丈夫 one make two.
        awaitStored({ repo.observeRelations().first() }) { it.size == 2 }
        assertEquals(Triple("mom", "丈夫", "dad"), runBlocking { repo.getRelationsOfPerson("mom") }.single().let { Triple(it.personA, it.type, it.personB) })
    }

    @Test
    fun addRelationRefusesAParentStoredFromTheParentSide() {
        // Only the root is stored here; the relatives come through addRelative and are stored as
        // the tree screen stores them.
        store(listOf(me))
        val model = model()
        // As 添加人员 stores them: 李母 is 我自己's 妻子, 小宝 his 儿子 and 小红 李母's 女儿
        fun added(name: String) = runBlocking { repo.observePersons().first() }.single { it.name == name }
        runBlocking { model.addRelative("", "妻子", "女", false, false, "李母", 28, null, me.id) }
        runBlocking {
            model.addRelative("", "儿子", "男", false, false, "小宝", 3, null, me.id)
            model.addRelative("妻子", "女儿", "女", false, false, "小红", 1, null, added("李母").id)
        }
        val persons = runBlocking { repo.observePersons().first() }
        // The form starts as 小宝 → 李母 with 父亲.
        val a = mutableStateOf(added("小宝").id)
        val type = mutableStateOf("父亲")
        val error = mutableStateOf<String?>(null)
        compose.setContent {
            Dialog({}) {
                AddRelationDialogSurface(
                    remember { mutableStateOf(false) }, persons, a, error, type, remember { mutableStateOf(false) },
                    remember { mutableStateOf(added("李母").id) }, {}, rememberCoroutineScope(), model, model::addrelation
                )
            }
        }

        // 小宝's father 我自己 is stored only from the parent side, yet the save is still refused.
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { error.value == "该成员已存在父亲" }
        // State is changed on the UI thread between clicks, so the next click reads the new type.
        compose.runOnIdle { type.value = "母亲" }
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        // 小宝 has no mother yet, so 李母 is saved as 母亲.
        awaitStored({ repo.getRelationsOfPerson(a.value) }) { rows -> rows.any { it.type == "母亲" } }
        compose.runOnIdle { a.value = added("小红").id }
        compose.onNodeWithText("确定").performSemanticsAction(SemanticsActions.OnClick)
        // 小红's mother 李母 exists through the stored 女儿 relation, so this save is refused.
        waitFor { error.value == "该成员已存在母亲" }
        // Three relations from the adds plus the one saved 母亲 make four, so neither refusal stored
        // anything.
        assertEquals(4, runBlocking { repo.observeRelations().first() }.size)
    }
}
