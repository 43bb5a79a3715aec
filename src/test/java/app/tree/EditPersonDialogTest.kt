/*
 * Drives EditPersonSurface directly, with its form fields held in plain mutableStateOf values, so
 * the test can type into them and also flip the skip flag between clicks. Saving builds one Person
 * from the edited fields, while the id and relation come from the original person. Deleting sets
 * the confirm flag while skip is false. Once skip is true, deleting calls the delete callback at
 * once.
 */
package app.tree

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import model.Person
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditPersonDialogTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val host = hostedBy(rule)

    @Test
    fun editSavesTheFormAndDeleteAsksUnlessSkipped() {
        val person = Person("d", "老王", "男", 60, null, "父亲")
        val saved = mutableListOf<Person>()
        var deletes = 0
        val skip = mutableStateOf(false)
        val confirm = mutableStateOf(false)
        // Field states in order: name, 称谓, gender, age as text, and note, which starts empty.
        val states = listOf("老王", "父亲", "男", "60", "").map { mutableStateOf(it) }
        rule.setContent {
            EditPersonSurface(
                person, skip.value, { deletes++ }, states[0], states[1], states[2], states[3], states[4],
                {}, { saved += it }, confirm
            )
        }
        rule.onNodeWithText("姓名").performTextReplacement("王大")
        rule.onNodeWithText("称谓").performScrollTo().performTextReplacement("爸爸")
        rule.onNodeWithText("女").performScrollTo().performClick()
        rule.onNodeWithText("年龄").performScrollTo().performTextReplacement("61")
        rule.onNodeWithText("备注").performScrollTo().performTextInput("记")
        rule.onNodeWithText("保存").performScrollTo().performClick()
        // The age text "61" becomes the Int 61 and the note "记" is kept; the original's 父亲 stays
        // in its slot while the edited 称谓 "爸爸" fills the last one.
        assertEquals(listOf(Person("d", "王大", "女", 61, "记", "父亲", "爸爸")), saved)

        // Delete asks first; with "don't ask again" stored it deletes at once
        rule.onNodeWithText("删除成员").performScrollTo().performClick()
        // The first delete only raises the confirm flag; the callback has not run yet.
        assertTrue(confirm.value)
        assertEquals(0, deletes)
        // Changing skip recomposes the surface, so the next click sees the new value.
        skip.value = true
        rule.onNodeWithText("删除成员").performScrollTo().performClick()
        assertEquals(1, deletes)
    }
}
