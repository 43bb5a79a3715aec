/*
 * Deletes one relation by id, casting the view model's repository to its concrete implementation
 * first.
 */
package app.ui.manage

import app.mapper.PersonRelationRepositoryImpl
import com.renmenix.app.presentation.screens.manage.ManageViewModel

suspend fun deleteRelation(vm: ManageViewModel, relationId: Long) {
    (vm.repository as PersonRelationRepositoryImpl).deleteRelation(relationId)
}
