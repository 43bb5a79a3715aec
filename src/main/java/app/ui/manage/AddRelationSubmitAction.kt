package app.ui.manage

import androidx.compose.runtime.MutableState
import com.renmenix.app.presentation.screens.manage.ManageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.Person

/**
 * 合并的 2 个 lambda：
 * - 「添加关系」确定按钮（0）
 * - 成员编辑确认（1）
 */
class AddRelationSubmitAction : () -> Unit {
    /**
     * mode 0 is the add-relation confirm and mode 1 is the member-edit confirm. Both modes share
     * these fields, so a name fits one mode at most: mode 0 keeps member A, member B and the
     * relation type in nameState, typeState and yearState. invoke casts each one back by mode.
     */
    private val mode: Int
    private val coroutineScope: Any
    private val nameState: MutableState<String>
    private val typeState: MutableState<String>
    private val errorState: MutableState<String?>
    private val yearState: MutableState<String>
    private val viewModel: Any
    private val onSubmit: Any

    constructor(
        coroutineScope: CoroutineScope,
        memberAState: MutableState<String>,
        memberBState: MutableState<String>,
        errorState: MutableState<String?>,
        viewModel: ManageViewModel,
        onConfirm: (String, String, String) -> Unit,
        relationState: MutableState<String>
    ) {
        this.mode = 0
        this.coroutineScope = coroutineScope
        this.nameState = memberAState
        this.typeState = memberBState
        this.errorState = errorState
        this.yearState = relationState
        this.viewModel = viewModel
        this.onSubmit = onConfirm
    }

    constructor(
        editTarget: Person,
        onConfirm: (Person) -> Unit,
        nameInput: MutableState<String>,
        titleInput: MutableState<String>,
        selectedGender: MutableState<String>,
        ageInput: MutableState<String>,
        noteInput: MutableState<String>
    ) {
        this.mode = 1
        // In mode 1 this field holds the Person being edited and viewModel holds the note state.
        // The constructor parameter ageInput lands in yearState and is read as the age.
        this.coroutineScope = editTarget
        this.onSubmit = onConfirm
        this.nameState = nameInput
        this.typeState = titleInput
        // This field carries the selected gender, which may be null, into Person.gender.
        this.errorState = selectedGender as MutableState<String?>
        this.yearState = ageInput
        this.viewModel = noteInput
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // Picking the same member on both sides is rejected before any coroutine is
                // launched.
                if (nameState.value == typeState.value) {
                    errorState.value = "不能选择相同的成员"
                    return
                }
                (coroutineScope as CoroutineScope).launch {
                    RelationValidationCoroutine(
                        viewModel as ManageViewModel,
                        onSubmit as (String, String, String) -> Unit,
                        yearState,
                        nameState,
                        errorState,
                        typeState
                    ).validate()
                }
            }
            else -> {
                val editTarget = coroutineScope as Person
                // A blank name always aborts silently. A blank title input aborts only when the
                // target does not keep its custom title.
                if (nameState.value.isBlank() || (!editTarget.keepsCustomTitle() && typeState.value.isBlank())) return
                // Blank title input becomes null rather than an empty string.
                var finalTitle = if (typeState.value.isBlank()) null else typeState.value
                // 需保留时沿用原值；与自身 id 相同则清空
                if (editTarget.keepsCustomTitle()) {
                    finalTitle = editTarget.customTitle
                } else if (finalTitle == editTarget.id) {
                    finalTitle = null
                }
                (onSubmit as (Person) -> Unit).invoke(
                    editTarget.copy(
                        name = nameState.value.ifBlank { null },
                        gender = errorState.value ?: editTarget.gender,
                        age = yearState.value.toIntOrNull(),
                        titleOverride = finalTitle,
                        note = (viewModel as MutableState<String>).value.let {
                            // A blank note is stored as null.
                            if (it.isBlank()) null else it
                        }
                    )
                )
            }
        }
    }
}
