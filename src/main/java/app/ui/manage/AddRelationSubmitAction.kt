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
     * these fields, so their names only fit mode 0, and invoke casts each one back by mode.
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
        deathInput: MutableState<String>,
        selectedGender: MutableState<String>,
        errorState: MutableState<String>,
        burialState: MutableState<String>
    ) {
        this.mode = 1
        // In mode 1 this field holds the Person being edited and viewModel holds the burial-place
        // state. The constructor parameter errorState lands in yearState and is read as the birth
        // year.
        this.coroutineScope = editTarget
        this.onSubmit = onConfirm
        this.nameState = nameInput
        this.typeState = deathInput
        // This field carries the selected gender, which may be null, into Person.gender.
        this.errorState = selectedGender as MutableState<String?>
        this.yearState = errorState
        this.viewModel = burialState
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
                // A blank name always aborts silently. A blank death input aborts only when the
                // target does not keep its death year.
                if (nameState.value.isBlank() || (!editTarget.keepsDeathYear() && typeState.value.isBlank())) return
                // Blank death input becomes null rather than an empty string.
                var finalDeathYear = if (typeState.value.isBlank()) null else typeState.value
                // 需保留时沿用原值；与自身 id 相同则清空
                if (editTarget.keepsDeathYear()) {
                    finalDeathYear = editTarget.deathYear
                } else if (finalDeathYear == editTarget.id) {
                    finalDeathYear = null
                }
                (onSubmit as (Person) -> Unit).invoke(
                    editTarget.copy(
                        name = nameState.value.ifBlank { null },
                        gender = errorState.value ?: editTarget.gender,
                        age = yearState.value.toIntOrNull(),
                        titleOverride = finalDeathYear,
                        note = (viewModel as MutableState<String>).value.let {
                            // A blank burial place is stored as null.
                            if (it.isBlank()) null else it
                        }
                    )
                )
            }
        }
    }
}
