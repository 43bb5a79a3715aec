/*
 * A shared static slot for the database. It is volatile, so a thread that reads it after another
 * thread has assigned it sees the assigned reference.
 */
package storage;

import com.renmenix.app.data.local.FamilyDatabase;

/**
 * Holds the app's one database. TitleRuleSeeder.instance and DatabaseHolder.instance read and write
 * this same field, so the creation callback finds the database it seeds.
 */
public final class FamilyDatabaseHolder {
  // Lock for building the database once
  public static final FamilyDatabaseHolder lock = new FamilyDatabaseHolder();

  public static volatile FamilyDatabase database;
}
