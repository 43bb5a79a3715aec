/*
 * When the database is first created, seeds the title rules through the holder's DAO on the IO
 * dispatcher. If the holder has no instance yet, nothing is seeded.
 */
package com.renmenix.app.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import database.DatabaseHolder
import gardelia.TitleRuleSeeder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DatabaseInstanceCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        val database = DatabaseHolder.instance
        if (database != null) {
            // The seeding runs in a new coroutine that nothing owns, so onCreate returns before it
            // finishes.
            CoroutineScope(Dispatchers.IO).launch { TitleRuleSeeder.populateGardeLia(database.titleRuleDao()) }
        }
    }
}
