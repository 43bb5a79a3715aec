/*
 * Binds one RelationEntity into the shared INSERT statement that EntityInsertionAdapter keeps, so
 * the DAO's single adapter serves every insert.
 */
package app.data.relation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmenix.app.data.local.entity.RelationEntity;

/**
 * Inserts relations for RelationDao_Impl. An id of 0 is bound as NULL, so SQLite assigns the next id.
 */
public final class RelationEntityAdapter extends EntityInsertionAdapter<RelationEntity> {
  // The kind the DAO builds this adapter with; the statement is the same for every kind
  public final int kind;

  public RelationEntityAdapter(final RelationDao_Impl dao, final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    // OR ABORT: inserting an id that already exists throws and leaves the stored row unchanged.
    return "INSERT OR ABORT INTO `relations` (`id`,`personA`,`personB`,`type`,`isStep`,`isAdopt`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final RelationEntity entity) {
    // The slots follow the column list of createQuery one for one, and the booleans go in as 1 or
    // 0, so isStep true and isAdopt false bind 1 and 0.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getPersonA());
    statement.bindString(3, entity.getPersonB());
    statement.bindString(4, entity.getType());
    statement.bindLong(5, entity.isStep() ? 1L : 0L);
    statement.bindLong(6, entity.isAdopt() ? 1L : 0L);
    statement.bindLong(7, entity.getCreatedAt());
  }
}
