/*
 * Robolectric Compose tests of the manage screen. Each test goes through show, which stores the
 * persons, builds the screen's model and waits until the first person's name is on screen before
 * any assertion runs. One test checks the summary figures and the name search filter. The other
 * opens the member list dialog, deletes the only deletable member after confirming, and then polls
 * the repository until only the self member is left.
 */
package app.ui.manage

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.flow.first
import model.Person
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ManageScreenTest : ManageComposeTest() {
    // Stores the persons and relations, then shows the screen once they are listed
    private fun show(persons: List<Person>, vararg relations: Triple<String, String, String>) {
        store(persons, *relations)
        val model = model()
        compose.setContent { ManageScreen(model) }
        // persons must be non-empty and its first name non-null, or first() and !! throw before
        // the wait starts.
        waitFor { compose.onAllNodesWithText(persons.first().name!!).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(qualifiers = TALL)
    fun tabShowsCountsAndMembersAndSearchFiltersByName() {
        show(listOf(me, dad, mom))

        compose.onNodeWithText("管理").assertIsDisplayed()
        // total and living are 3, deceased 0
        compose.onAllNodesWithText("3").assertCountEquals(2)
        compose.onNodeWithText("0").assertIsDisplayed()
        compose.onNodeWithText("搜索姓名").performTextInput("张")
        compose.onNodeWithText("张父").assertIsDisplayed()
        // 李母 does not contain the typed 张, so the filter hides it while 张父 stays.
        compose.onNodeWithText("李母").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = TALL)
    fun editListDeletesAMemberAfterConfirmationButNeverOffersTheSelfMember() {
        show(listOf(me, dad))

        compose.onNodeWithText("编辑成员").performClick()
        inDialog("成员列表 (2)").assertIsDisplayed()
        // With me and dad stored, a single delete button means the self member has none.
        // assertCountEquals returns the node collection, so [0] clicks that one button.
        deleteButtonsInDialog().assertCountEquals(1)[0].performClick()
        // The first click only asks for confirmation. Nothing is removed until this second button
        // is pressed.
        compose.onNodeWithText("删除").performClick()

        awaitStored({ repo.observePersons().first() }) { list -> list.map { it.id } == listOf(me.id) }
    }
}
