/*
 * Declares the Room database over the four entity tables at schema version 4, exposing three DAOs
 * and a single migration step.
 */
package com.renmenix.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renmenix.app.data.local.entity.PersonEntity
import com.renmenix.app.data.local.entity.RelationEntity
import com.renmenix.app.data.local.entity.TitleCacheEntity
import com.renmenix.app.data.local.entity.TitleRuleEntity
import app.data.relation.PersonDao
import app.data.relation.RelationDao
import app.data.relation.TitleRuleDao

@Database(
    entities = [
        PersonEntity::class,
        RelationEntity::class,
        TitleRuleEntity::class,
        TitleCacheEntity::class
    ],
    version = 4,
    exportSchema = false
)
abstract class FamilyDatabase : RoomDatabase() {

    companion object {
        @JvmField val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only version-3 databases take this path; existing rows get NULL, matching
                // PersonEntity's nullable titleOverride default.
                db.execSQL("ALTER TABLE persons ADD COLUMN titleOverride TEXT DEFAULT NULL")
            }
        }
    }

    // DAO 接口
    abstract fun personDao(): PersonDao
    abstract fun relationDao(): RelationDao
    abstract fun titleRuleDao(): TitleRuleDao
}
