/*
 * Holds the Room database and a title-rule insertion adapter of kind 0, whose inserts skip any row
 * that conflicts with an existing one.
 */
package app.data.relation;

import androidx.room.RoomDatabase;

import com.renmenix.app.data.local.FamilyDatabase;

public final class TitleRuleDao {
  public final RoomDatabase database;

  public final TitleRuleInsertionAdapter insertIgnoreAdapter;

  public TitleRuleDao(final FamilyDatabase database) {
    this.database = database;
    insertIgnoreAdapter = new TitleRuleInsertionAdapter(database, 0);
    new TitleRuleInsertionAdapter(database, 1);
  }
}
