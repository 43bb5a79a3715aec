/*
 * Room row for a directed relation from personA to personB, typed by a kinship word. Both ends
 * reference persons with cascade delete, so removing a person also removes their relations; an
 * index on each column supports these checks.
 */
package com.renmenix.app.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "relations",
    foreignKeys = [
        ForeignKey(
            entity = PersonEntity::class,
            parentColumns = ["id"],
            childColumns = ["personA"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = PersonEntity::class,
            parentColumns = ["id"],
            childColumns = ["personB"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("personA"), Index("personB")]
)
data class RelationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val personA: String,
    val personB: String,
    val type: String,    // "父亲"/"母亲"/"丈夫"/"妻子"/"儿子"/"女儿"/"哥哥"/"弟弟"/"姐姐"/"妹妹"
    val isStep: Boolean,
    val isAdopt: Boolean,
    val createdAt: Long
) {
    override fun toString(): String =
        "RelationEntity(id=$id, personA=$personA, personB=$personB, type=$type, isStep=$isStep, isAdopt=$isAdopt, createdAt=$createdAt)"

    companion object {
        /**
         * Listed in pairs, male before female and older sibling before younger; type is a plain
         * String, so this class does not limit it to these ten.
         */
        val relationTypes = listOf(
            "父亲", "母亲",
            "丈夫", "妻子",
            "儿子", "女儿",
            "哥哥", "弟弟", "姐姐", "妹妹"
        )
    }
}
