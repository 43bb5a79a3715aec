package storage;

import com.renmenix.app.data.local.FamilyDatabase;

/**
 * Holds the app's one database. TitleRuleSeeder.instance and DatabaseHolder.instance read and write
 * this same field, so the creation callback finds the database it seeds.
 */
public final class GlobalKeyHandler {
  // Lock for building the database once
  public static final GlobalKeyHandler instance = new GlobalKeyHandler();

  public static volatile FamilyDatabase global;
}
