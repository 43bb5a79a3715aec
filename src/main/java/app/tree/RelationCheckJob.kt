package app.tree

import androidx.compose.runtime.MutableState

internal class RelationCheckJob(
    private val repository: AddPersonViewModel,
    private val anchorId: String,
    private val onSave: (String, String?, String, Int?, String?, Boolean, Boolean) -> Unit,
    private val relationState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val nameState: MutableState<String>,
    private val genderState: MutableState<String>,
    private val ageState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val isStepState: MutableState<Boolean>,
    private val isAdoptState: MutableState<Boolean>
) {
    /**
     * Returns on the first duplicate relation, leaving the message in errorState and never calling
     * onSave.
     */
    suspend fun run() {
        // A member may have only one father, one mother and one spouse
        when (relationState.value) {
            "\u7236\u4eb2" -> {
                if (repository.hasFather(anchorId)) {
                    errorState.value = "\u8be5\u6210\u5458\u5df2\u5b58\u5728\u7236\u4eb2"
                    return
                }
            }

            "\u6bcd\u4eb2" -> {
                if (repository.hasMother(anchorId)) {
                    errorState.value = "\u8be5\u6210\u5458\u5df2\u5b58\u5728\u6bcd\u4eb2"
                    return
                }
            }

            "\u4e08\u592b", "\u59bb\u5b50" -> {
                if (repository.hasSpouse(anchorId)) {
                    errorState.value = "\u8be5\u6210\u5458\u5df2\u5b58\u5728\u914d\u5076"
                    return
                }
            }
        }

        val selectedRelation = relationState.value
        // Blank name and note become null, while gender is passed as it is, even when
        // empty.
        val name = nameState.value.ifBlank { null }
        val gender = genderState.value
        // Non-numeric or empty input becomes null, e.g. "6a0" gives null and "60" gives 60.
        val age = ageState.value.toIntOrNull()

        val note = noteState.value.ifBlank { null }
        onSave.invoke(selectedRelation, name, gender, age, note, isStepState.value, isAdoptState.value)
    }
}
