/*
 * Room row for one person in the persons table, keyed by a caller-supplied string id, with
 * nullable name, age and titles and millisecond timestamps.
 */
package com.renmenix.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "persons")
data class PersonEntity(
    @PrimaryKey val id: String,
    val name: String?,                   // 可为空
    val gender: String,
    val age: Int?,                       // 可为空
    val note: String?,
    val titleFromMe: String? = null,
    val titleOverride: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * Each timestamp default reads the clock separately, so a new row's two values may differ
     * slightly; the copy keeps createdAt from its source.
     */
    companion object {
        // 复制实体，仅替换 updatedAt
        fun withUpdatedAt(entity: PersonEntity, updatedAt: Long): PersonEntity =
            PersonEntity(
                id = entity.id,
                name = entity.name,
                gender = entity.gender,
                age = entity.age,
                note = entity.note,
                titleFromMe = entity.titleFromMe,
                titleOverride = entity.titleOverride,
                createdAt = entity.createdAt,
                updatedAt = updatedAt
            )
    }
}
