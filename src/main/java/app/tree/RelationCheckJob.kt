package app.tree

import androidx.compose.runtime.MutableState

internal class RelationCheckJob(
    private val repository: AddPersonViewModel,
    private val memberName: String,
    private val onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    private val relationState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val birthYearState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val isFemaleState: MutableState<Boolean>,
    private val isLivingState: MutableState<Boolean>
) {
    /**
     * Returns on the first duplicate relation, leaving the message in errorState and never calling
     * onSave.
     */
    suspend fun run() {
        // A member may have only one father, one mother and one spouse
        when (relationState.value) {
            "\u7236\u4eb2" -> {
                if (repository.hasFather(memberName)) {
                    errorState.value = "\u8be5\u6210\u5458\u5df2\u5b58\u5728\u7236\u4eb2"
                    return
                }
            }

            "\u6bcd\u4eb2" -> {
                if (repository.hasMother(memberName)) {
                    errorState.value = "\u8be5\u6210\u5458\u5df2\u5b58\u5728\u6bcd\u4eb2"
                    return
                }
            }

            "\u4e08\u592b", "\u59bb\u5b50" -> {
                if (repository.hasSpouse(memberName)) {
                    errorState.value = "\u8be5\u6210\u5458\u5df2\u5b58\u5728\u914d\u5076"
                    return
                }
            }
        }

        val selectedRelation = relationState.value
        // Blank name and notes become null, while phone is passed exactly as typed, even when
        // empty.
        val name = nameState.value.ifBlank { null }
        val phone = phoneState.value
        // Non-numeric or empty input becomes null, e.g. "19a0" gives null and "1980" gives 1980.
        val birthYear = birthYearState.value.toIntOrNull()

        val notes = notesState.value.ifBlank { null }
        onSave.invoke(selectedRelation, name, phone, birthYear, notes, isFemaleState.value, isLivingState.value)
    }
}
