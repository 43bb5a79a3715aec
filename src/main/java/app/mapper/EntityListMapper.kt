/*
 * Sits between a flow and its collector, turning each emitted list of database rows into a list of
 * model objects and passing it on. The label set at construction fixes whether every list is read
 * as person rows or relation rows.
 */
package app.mapper

import com.renmenix.app.data.local.entity.PersonEntity
import com.renmenix.app.data.local.entity.RelationEntity
import kotlinx.coroutines.flow.FlowCollector
import model.Person
import model.Relation2

class EntityListMapper(
    upstream: FlowCollector<Any?>,
    private val mapper: PersonRelationRepositoryImpl,
    label: Int
) : FlowCollector<Any?> {
    private val upstream: FlowCollector<Any?>

    // 0 maps persons, any other value maps relations
    private val label: Int

    init {
        this.upstream = upstream
        this.label = label
    }


    /**
     * The cast is unchecked, so a value of another type throws. A null element fails at the !! in
     * the mapping, and an empty list is forwarded as an empty list.
     */
    override suspend fun emit(value: Any?) {
        if (label == 0) {
            val list = value as List<PersonEntity?>
            val resultList: List<Person?> = list.map { e ->
                Person(
                    id = e!!.id,
                    name = e.name,
                    gender = e.gender,
                    age = e.age,
                    note = e.note,
                    titleFromMe = e.titleFromMe,
                    titleOverride = e.titleOverride
                )
            }
            upstream.emit(resultList)
        } else {
            val list = value as List<RelationEntity?>
            val resultList: List<Relation2?> = list.map { r ->
                Relation2(
                    r!!.id,
                    personA = r.personA,
                    personB = r.personB,
                    type = r.type,
                    isStep = r.isStep,
                    isAdopt = r.isAdopt
                )
            }
            upstream.emit(resultList)
        }
    }
}
