/*
 * Robolectric tests of building the Room family database, both on a fresh file and on one left at
 * schema version 3. names runs raw SQL on the open database's readable connection and collects
 * column 0 of each row as strings. This lets table names, counts and concatenated rule fields be
 * compared as plain lists; COUNT(*) comes back as the string "62". tearDown closes whatever was
 * built and clears FamilyDatabaseHolder.database so no instance outlives its test. The migration
 * test writes the version 3 schema and rows by hand with plain SQLiteDatabase before Room opens
 * the file.
 */
package com.renmenix.app.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.FamilyDatabaseHolder

@RunWith(RobolectricTestRunner::class)
class FamilyDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Nullable so tearDown can close whichever database a test built, or none.
     */
    private var database: FamilyDatabase? = null

    @After
    fun tearDown() {
        database?.close()
        FamilyDatabaseHolder.database = null
    }

    private fun names(sql: String): List<String> =
        database!!.openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun newDatabaseOpensWithItsFourTablesAndSeedsTheTitleRules() {
        // The query lists user tables only, skipping SQLite's internal tables and the
        // android_metadata and room_master_table tables, sorted by name.
        database = buildDatabase(context)
        assertEquals(
            listOf("persons", "relations", "title_cache", "title_rules"),
            names("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' " +
                "AND name NOT IN ('android_metadata', 'room_master_table') ORDER BY name")
        )
        // The creation callback seeds on a background thread.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms until 62 rules exist or 5 seconds pass. The assertion below reports
        // the failure if seeding never completes.
        while (names("SELECT COUNT(*) FROM title_rules") != listOf("62") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(listOf("62"), names("SELECT COUNT(*) FROM title_rules"))
        // A rule is keyed by the relation and the gender of the other side.
        assertEquals(
            listOf("父亲|女儿|继|养"),
            names("SELECT title || '|' || reverseTitle || '|' || stepPrefix || '|' || adoptPrefix FROM title_rules " +
                "WHERE relationType = '父亲' AND targetGender = '女'")
        )
        // A mother's and a daughter's rules follow the other side's gender as the father's and son's do
        assertEquals(
            listOf("女儿女母亲", "女儿男父亲", "母亲女女儿", "母亲男儿子"),
            names("SELECT relationType || targetGender || reverseTitle FROM title_rules " +
                "WHERE relationType IN ('母亲', '女儿') ORDER BY relationType, targetGender")
        )
    }

    @Test
    fun version3DatabaseMigratesTo4KeepingItsRows() {
        // Version 3 is version 4 without persons.titleOverride.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("family_tree_db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `persons` (`id` TEXT NOT NULL, `name` TEXT, `gender` TEXT NOT NULL, `age` INTEGER, `note` TEXT, `titleFromMe` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // The statements follow Room's DDL for these tables. After migrating, Room checks the
            // tables against the schema it expects and fails on a mismatch.
            db.execSQL("CREATE TABLE `relations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personA` TEXT NOT NULL, `personB` TEXT NOT NULL, `type` TEXT NOT NULL, `isStep` INTEGER NOT NULL, `isAdopt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`personA`) REFERENCES `persons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`personB`) REFERENCES `persons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `index_relations_personA` ON `relations` (`personA`)")
            db.execSQL("CREATE INDEX `index_relations_personB` ON `relations` (`personB`)")
            db.execSQL("CREATE TABLE `title_rules` (`relationType` TEXT NOT NULL, `targetGender` TEXT NOT NULL, `title` TEXT NOT NULL, `reverseTitle` TEXT NOT NULL, `stepPrefix` TEXT NOT NULL, `adoptPrefix` TEXT NOT NULL, `isCustom` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`relationType`, `targetGender`))")
            db.execSQL("CREATE TABLE `title_cache` (`fromId` TEXT NOT NULL, `toId` TEXT NOT NULL, `title` TEXT NOT NULL, `reverseTitle` TEXT NOT NULL, `pathCode` TEXT NOT NULL, `isStep` INTEGER NOT NULL, `isAdopt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`fromId`, `toId`))")
            // Every version 3 column is filled, so the check after migration can see which values
            // survived.
            db.execSQL("INSERT INTO persons VALUES ('a', '甲', '男', 60, NULL, '父亲', 1, 2), ('b', '乙', '女', 30, '记', '我', 3, 4)")
            // The id column is autoincrement and is left out. isAdopt 1 marks the one relation,
            // from b to a.
            db.execSQL("INSERT INTO relations (personA, personB, type, isStep, isAdopt, createdAt) VALUES ('b', 'a', '父亲', 0, 1, 5)")
            // Room reads this version and runs its 3 to 4 migration on the file instead of
            // creating the tables afresh.
            db.version = 3
        }

        database = buildDatabase(context)
        runBlocking {
            val a = database!!.personDao().findById("a")!!
            assertEquals(listOf("甲", "父亲"), listOf(a.name, a.titleFromMe))
            // The added column exists and is null for rows written before it.
            assertNull(a.titleOverride)
            assertEquals(2, database!!.personDao().observeCount().first())
            // The relation keeps its endpoints, so the migration kept the related rows as well as
            // the persons.
            assertEquals(listOf("b" to "a"), database!!.relationDao().observeAll().first().map { it.personA to it.personB })
        }
    }
}
