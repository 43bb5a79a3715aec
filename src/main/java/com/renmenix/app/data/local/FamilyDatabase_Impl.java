/*
 * Room's concrete database: createOpenHelper wraps the schema delegate in a RoomOpenHelper and
 * passes the configuration to the factory Room was built with. createInvalidationTracker watches
 * the four tables, and each DAO accessor makes its DAO once under the instance lock. The static
 * accessors give the delegate the builder's callback list and let it install the opened
 * SupportSQLiteDatabase, fields that RoomDatabase keeps protected. clearAllTables empties all four
 * tables in one transaction and then compacts the file.
 */
package com.renmenix.app.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.data.relation.PersonDao;
import app.data.relation.PersonDaoImpl;
import app.data.relation.RelationDao;
import app.data.relation.RelationDao_Impl;
import app.data.relation.TitleRuleDao;
import app.db.schema.FamilyDatabaseOpenHelperDelegate;

/**
 * The FamilyDatabase Room builds by name. FamilyDatabaseOpenHelperDelegate holds the schema and
 * reaches RoomDatabase's protected state through the static accessors below.
 */
public final class FamilyDatabase_Impl extends FamilyDatabase {
  /**
   * volatile so the double-checked creation in personDao publishes a fully built DAO to other
   * threads.
   */
  private volatile PersonDao _personDao;

  private volatile RelationDao _relationDao;

  private volatile TitleRuleDao _titleRuleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper checks this identity hash against the one stored in the opened file, so a
    // schema change in the delegate needs a matching new hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new FamilyDatabaseOpenHelperDelegate(this), "20e5b0ca7ae8f1e0cf6d3fa4ba29c7bb");
    // The file name comes from the builder; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No views and no shadow tables, hence the empty maps; only changes to the listed tables
    // notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "persons", "relations", "title_rules", "title_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign-key checks to commit lets the tables be emptied in any order even when
      // rows reference each other.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `persons`");
      _db.execSQL("DELETE FROM `relations`");
      _db.execSQL("DELETE FROM `title_rules`");
      _db.execSQL("DELETE FROM `title_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed transaction; a full WAL checkpoint writes the log back to the
      // main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open
      // on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PersonDao personDao() {
    if (_personDao == null) {
      // Locks on the database instance, so all three DAO accessors share one lock.
      synchronized (this) {
        if (_personDao == null) {
          _personDao = new PersonDaoImpl(this);
        }
      }
    }
    return _personDao;
  }

  @Override
  public RelationDao relationDao() {
    if (_relationDao == null) {
      synchronized (this) {
        if (_relationDao == null) {
          _relationDao = new RelationDao_Impl(this);
        }
      }
    }
    return _relationDao;
  }

  @Override
  public TitleRuleDao titleRuleDao() {
    if (_titleRuleDao == null) {
      synchronized (this) {
        if (_titleRuleDao == null) {
          _titleRuleDao = new TitleRuleDao(this);
        }
      }
    }
    return _titleRuleDao;
  }

  // Public so the open-helper delegate, in another package, can start the tracker on open
  @Override
  public void internalInitInvalidationTracker(final SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  // The delegate reads the builder's callbacks under three names, for destructive migration,
  // create and open
  public static List<? extends RoomDatabase.Callback> getCallbacks(final FamilyDatabase_Impl db) {
    // All three accessors return the same live list, not a copy.
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackList(final FamilyDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackItems(final FamilyDatabase_Impl db) {
    return db.mCallbacks;
  }

  /**
   * Stores the given connection in RoomDatabase's protected mDatabase from outside its package.
   */
  public static void setDatabase(final FamilyDatabase_Impl db, final SupportSQLiteDatabase sqlDb) {
    db.mDatabase = sqlDb;
  }
}
