/*
 * Writes title-rule entities into title_rules through Room's insertion adapter, with kind choosing
 * the conflict policy. Room takes the statement text from createQuery and then calls bind for each
 * entity to fill the eight placeholders.
 */
package app.data.relation;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmenix.app.data.local.FamilyDatabase;
import com.renmenix.app.data.local.entity.TitleRuleEntity;

public final class TitleRuleInsertionAdapter extends EntityInsertionAdapter {
  // 0 inserts with IGNORE on conflict, any other value with REPLACE
  public final int kind;

  public TitleRuleInsertionAdapter(final FamilyDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  /**
   * Placeholders 1 to 8 follow the column list in createQuery, so reordering only one side would
   * put values into the wrong columns.
   */
  public final void bind(final SupportSQLiteStatement statement, final TitleRuleEntity entity) {
    switch (this.kind) {
      case 0: {
        statement.bindString(1, entity.relationType);
        statement.bindString(2, entity.targetGender);
        statement.bindString(3, entity.title);
        statement.bindString(4, entity.reverseTitle);
        statement.bindString(5, entity.stepPrefix);
        statement.bindString(6, entity.adoptPrefix);
        // isCustom is stored as an integer: 1 for true and 0 for false.
        statement.bindLong(7, entity.isCustom ? 1L : 0L);
        statement.bindLong(8, entity.priority);
        return;
      }
      // Binding is the same for both kinds, because only the conflict clause differs.
      default: {
        statement.bindString(1, entity.relationType);
        statement.bindString(2, entity.targetGender);
        statement.bindString(3, entity.title);
        statement.bindString(4, entity.reverseTitle);
        statement.bindString(5, entity.stepPrefix);
        statement.bindString(6, entity.adoptPrefix);
        statement.bindLong(7, entity.isCustom ? 1L : 0L);
        statement.bindLong(8, entity.priority);
        return;
      }
    }
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0: {
        String query = "INSERT OR IGNORE INTO `title_rules` (`relationType`,`targetGender`,`title`,`reverseTitle`,`stepPrefix`,`adoptPrefix`,`isCustom`,`priority`) VALUES (?,?,?,?,?,?,?,?)";
        return query;
      }
      default: {
        // REPLACE deletes a conflicting row and inserts this one, while IGNORE above keeps the old
        // row and drops the new one.
        String query = "INSERT OR REPLACE INTO `title_rules` (`relationType`,`targetGender`,`title`,`reverseTitle`,`stepPrefix`,`adoptPrefix`,`isCustom`,`priority`) VALUES (?,?,?,?,?,?,?,?)";
        return query;
      }
    }
  }

  /**
   * Room calls this with an untyped entity, and the cast throws ClassCastException for anything
   * that is not a TitleRuleEntity.
   */
  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    switch (this.kind) {
      case 0: {
        bind(statement, (TitleRuleEntity) entity);
        return;
      }
      default: {
        bind(statement, (TitleRuleEntity) entity);
        return;
      }
    }
  }
}
