/*
 * Defines the manage screen's button and field slot lambdas. Several objects reuse another's value
 * instead of a new lambda. The relation and anchor dialogs take the cancel content, relation
 * deletion takes the person-delete content, and the anchor search takes the search placeholder.
 * Editing one shared lambda therefore changes every dialog that refers to it.
 */
package app.ui.manage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.model.Person
import app.ui.theme.AppColors

// Button and field labels of the manage screen's dialogs

val closeButtonContent: @Composable RowScope.() -> Unit = { Text("关闭", color = AppColors.textSecondary) }

object DialogLambdas {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}

object RelationDialogLambdas {
    val buttonContent = DialogLambdas.buttonContent
}

object PeopleListComposables {
    val personButtonContent: @Composable RowScope.() -> Unit = { Text("删除", color = AppColors.errorColor) }
}

object RelationListComposables {
    val confirmDeleteContent = PeopleListComposables.personButtonContent
}

object ManageScreenLambdas {
    val placeholder: @Composable () -> Unit = { Text("搜索姓名") }
}

object AnchorDialogLabels {
    val searchPlaceholder = ManageScreenLambdas.placeholder

    // The anchor dialog's dismiss label
    val dismissLabel = DialogLambdas.buttonContent
}

// A member picker's menu row
@Composable
fun PersonMenuLabel(person: Person) {
    Text(person.label())
}
