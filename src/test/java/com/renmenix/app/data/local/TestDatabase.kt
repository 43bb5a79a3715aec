package com.renmenix.app.data.local

import android.content.Context
import androidx.room.Room
import com.renmenix.app.di.DatabaseInstanceCallback
import storage.GlobalKeyHandler

/**
 * Builds the database with SingletonBindingProvider's chain (binding 3) and keeps it where that
 * binding does, until the tests run on the singleton graph.
 */
fun buildDatabase(context: Context): FamilyDatabase {
    val database = Room.databaseBuilder(context, FamilyDatabase::class.java, "family_tree_db")
        .addMigrations(FamilyDatabase.MIGRATION_3_4).fallbackToDestructiveMigration()
        .addCallback(DatabaseInstanceCallback()).build()
    GlobalKeyHandler.global = database
    return database
}
