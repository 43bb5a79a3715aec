/*
 * Builds, drops, opens and checks the SQLite schema for FamilyDatabase_Impl under Room's open
 * helper. createAllTables makes four tables plus the room_master_table identity row, and
 * dropAllTables removes those four tables before telling callbacks about a destructive migration.
 * onOpen attaches the opened connection to the database, turns on foreign keys, sets up
 * invalidation tracking and only then runs the open callbacks. onValidateSchema rebuilds the
 * expected layout of each table and compares it with what TableInfo.read finds, so any change to a
 * CREATE statement must be matched there.
 */
package app.db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renmenix.app.data.local.FamilyDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Every hook works on the SupportSQLiteDatabase passed in; the only state kept is the database
 * whose callbacks and connection it updates.
 */
public final class FamilyDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Passed to the static FamilyDatabase_Impl accessors, which read its callback lists and
     * receive the opened connection.
     */
    public final FamilyDatabase_Impl database;

    public FamilyDatabaseOpenHelperDelegate(FamilyDatabase_Impl db) {
        // 4 is the schema version given to RoomOpenHelper.Delegate, which Room compares with the
        // stored version to decide whether a migration is needed.
        super(4);
        this.database = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already holds some tables without
        // failing; id, gender, createdAt and updatedAt are the NOT NULL columns, and
        // onValidateSchema must say the same.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `persons` (`id` TEXT NOT NULL, `name` TEXT, `gender` TEXT NOT NULL, `age` INTEGER, `note` TEXT, `titleFromMe` TEXT, `titleOverride` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Both person columns point at persons.id with ON DELETE CASCADE, so deleting a person
        // removes each relation naming them, but only while foreign keys are enabled as onOpen
        // does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `relations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personA` TEXT NOT NULL, `personB` TEXT NOT NULL, `type` TEXT NOT NULL, `isStep` INTEGER NOT NULL, `isAdopt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`personA`) REFERENCES `persons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`personB`) REFERENCES `persons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One index per person column; validation expects both as non-unique, ascending indexes
        // with these exact names.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_relations_personA` ON `relations` (`personA`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_relations_personB` ON `relations` (`personB`)");
        // Keyed by the pair of relationType and targetGender, so at most one rule row exists for
        // each relation type and gender.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `title_rules` (`relationType` TEXT NOT NULL, `targetGender` TEXT NOT NULL, `title` TEXT NOT NULL, `reverseTitle` TEXT NOT NULL, `stepPrefix` TEXT NOT NULL, `adoptPrefix` TEXT NOT NULL, `isCustom` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`relationType`, `targetGender`))");
        // Keyed by the ordered pair fromId, toId, so A to B and B to A are separate rows; there
        // are no foreign keys, so deleting a person does not cascade into this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `title_cache` (`fromId` TEXT NOT NULL, `toId` TEXT NOT NULL, `title` TEXT NOT NULL, `reverseTitle` TEXT NOT NULL, `pathCode` TEXT NOT NULL, `isStep` INTEGER NOT NULL, `isAdopt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`fromId`, `toId`))");
        // Room reads the stored identity_hash to notice a schema change made without a version
        // bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is fixed, and INSERT OR REPLACE keeps a single row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20e5b0ca7ae8f1e0cf6d3fa4ba29c7bb')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `persons`");
        _db.execSQL("DROP TABLE IF EXISTS `relations`");
        _db.execSQL("DROP TABLE IF EXISTS `title_rules`");
        _db.execSQL("DROP TABLE IF EXISTS `title_cache`");
        // Callbacks hear of the destructive migration only after every table is dropped; a null
        // list skips notification.
        List list = FamilyDatabase_Impl.getCallbacks(database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first creation to each registered callback; a null list means nothing is
        // notified.
        List list = FamilyDatabase_Impl.getCallbackList(database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        FamilyDatabase_Impl.setDatabase(database, _db);
        // Relations cascade on delete, so foreign keys must be enforced
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Tracking is set up before the open callbacks run, so it is already in place for anything
        // they do.
        database.internalInitInvalidationTracker(_db);
        List list = FamilyDatabase_Impl.getCallbackItems(database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(_db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed before migration steps run; none of the four tables
        // here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    /**
     * Left empty: no work is done after a migration.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine persons columns; the map is keyed by column name, so each
        // key must equal the name inside its Column.
        HashMap _columnsPersons = new HashMap(9);
        // Arguments are name, SQL type, not-null flag, primary key position (1 for the sole key
        // column, 0 for the rest), default value and a source flag.
        _columnsPersons.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPersons.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPersons.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsPersons.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
        _columnsPersons.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsPersons.put("titleFromMe", new TableInfo.Column("titleFromMe", "TEXT", false, 0, null, 1));
        _columnsPersons.put("titleOverride", new TableInfo.Column("titleOverride", "TEXT", false, 0, null, 1));
        _columnsPersons.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPersons.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // persons has no foreign keys or indices, so both sets are empty.
        TableInfo _infoPersons = new TableInfo("persons", _columnsPersons, new HashSet(0), new HashSet(0));
        // Reads the live table's columns, foreign keys and indices for comparison with the
        // expected layout.
        TableInfo _existingPersons = TableInfo.read(_db, "persons");
        if (!_infoPersons.equals(_existingPersons)) {
            // Returns at the first mismatch with both layouts in the message, so later tables are
            // not checked until this one matches.
            return new RoomOpenHelper.ValidationResult(false, "persons(com.renmenix.app.data.local.entity.PersonEntity).\n Expected:\n" + _infoPersons + "\n Found:\n" + _existingPersons);
        }
        HashMap _columnsRelations = new HashMap(7);
        _columnsRelations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRelations.put("personA", new TableInfo.Column("personA", "TEXT", true, 0, null, 1));
        _columnsRelations.put("personB", new TableInfo.Column("personB", "TEXT", true, 0, null, 1));
        _columnsRelations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsRelations.put("isStep", new TableInfo.Column("isStep", "INTEGER", true, 0, null, 1));
        _columnsRelations.put("isAdopt", new TableInfo.Column("isAdopt", "INTEGER", true, 0, null, 1));
        _columnsRelations.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        HashSet _foreignKeysRelations = new HashSet(2);
        // Arguments are the referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns, mirroring the CASCADE and NO ACTION in the CREATE statement.
        _foreignKeysRelations.add(new TableInfo.ForeignKey("persons", "CASCADE", "NO ACTION", Arrays.asList("personA"), Arrays.asList("id")));
        _foreignKeysRelations.add(new TableInfo.ForeignKey("persons", "CASCADE", "NO ACTION", Arrays.asList("personB"), Arrays.asList("id")));
        HashSet _indicesRelations = new HashSet(2);
        // false marks the index as not unique; ASC is the sort order of its one column.
        _indicesRelations.add(new TableInfo.Index("index_relations_personA", false, Arrays.asList("personA"), Arrays.asList("ASC")));
        _indicesRelations.add(new TableInfo.Index("index_relations_personB", false, Arrays.asList("personB"), Arrays.asList("ASC")));
        TableInfo _infoRelations = new TableInfo("relations", _columnsRelations, _foreignKeysRelations, _indicesRelations);
        TableInfo _existingRelations = TableInfo.read(_db, "relations");
        if (!_infoRelations.equals(_existingRelations)) {
            return new RoomOpenHelper.ValidationResult(false, "relations(com.renmenix.app.data.local.entity.RelationEntity).\n Expected:\n" + _infoRelations + "\n Found:\n" + _existingRelations);
        }
        HashMap _columnsTitleRules = new HashMap(8);
        _columnsTitleRules.put("relationType", new TableInfo.Column("relationType", "TEXT", true, 1, null, 1));
        // Composite key positions follow the PRIMARY KEY clause: relationType is 1, targetGender
        // is 2.
        _columnsTitleRules.put("targetGender", new TableInfo.Column("targetGender", "TEXT", true, 2, null, 1));
        _columnsTitleRules.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTitleRules.put("reverseTitle", new TableInfo.Column("reverseTitle", "TEXT", true, 0, null, 1));
        _columnsTitleRules.put("stepPrefix", new TableInfo.Column("stepPrefix", "TEXT", true, 0, null, 1));
        _columnsTitleRules.put("adoptPrefix", new TableInfo.Column("adoptPrefix", "TEXT", true, 0, null, 1));
        _columnsTitleRules.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0, null, 1));
        _columnsTitleRules.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        TableInfo _infoTitleRules = new TableInfo("title_rules", _columnsTitleRules, new HashSet(0), new HashSet(0));
        TableInfo _existingTitleRules = TableInfo.read(_db, "title_rules");
        if (!_infoTitleRules.equals(_existingTitleRules)) {
            return new RoomOpenHelper.ValidationResult(false, "title_rules(com.renmenix.app.data.local.entity.TitleRuleEntity).\n Expected:\n" + _infoTitleRules + "\n Found:\n" + _existingTitleRules);
        }
        HashMap _columnsTitleCache = new HashMap(8);
        // fromId and toId take key positions 1 and 2, in the same order as their PRIMARY KEY
        // clause.
        _columnsTitleCache.put("fromId", new TableInfo.Column("fromId", "TEXT", true, 1, null, 1));
        _columnsTitleCache.put("toId", new TableInfo.Column("toId", "TEXT", true, 2, null, 1));
        _columnsTitleCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTitleCache.put("reverseTitle", new TableInfo.Column("reverseTitle", "TEXT", true, 0, null, 1));
        _columnsTitleCache.put("pathCode", new TableInfo.Column("pathCode", "TEXT", true, 0, null, 1));
        _columnsTitleCache.put("isStep", new TableInfo.Column("isStep", "INTEGER", true, 0, null, 1));
        _columnsTitleCache.put("isAdopt", new TableInfo.Column("isAdopt", "INTEGER", true, 0, null, 1));
        _columnsTitleCache.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        TableInfo _infoTitleCache = new TableInfo("title_cache", _columnsTitleCache, new HashSet(0), new HashSet(0));
        TableInfo _existingTitleCache = TableInfo.read(_db, "title_cache");
        if (!_infoTitleCache.equals(_existingTitleCache)) {
            return new RoomOpenHelper.ValidationResult(false, "title_cache(com.renmenix.app.data.local.entity.TitleCacheEntity).\n Expected:\n" + _infoTitleCache + "\n Found:\n" + _existingTitleCache);
        }
        // Reached only when all four tables match; the null message means there is no error to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
