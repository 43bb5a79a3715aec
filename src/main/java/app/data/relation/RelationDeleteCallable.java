/*
 * Deletes the relation with a given id as a Room callable, using the DAO's shared delete statement
 * and database. The statement is acquired and bound before the transaction opens. It is released
 * in the outer finally, so it returns for reuse even when the delete or the commit throws.
 */
package app.data.relation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RelationDeleteCallable implements Callable<Object> {
  public final RelationDao_Impl dao;

  public final long relationId;

  public RelationDeleteCallable(final RelationDao_Impl dao, final long relationId) {
    this.dao = dao;
    this.relationId = relationId;
  }

  @Override
  public final Object call() {
    RelationDao_Impl relationDao = this.dao;
    final SharedSQLiteStatement _stmtDeleteById = relationDao.deleteByIdStatement;
    final RoomDatabase _db = relationDao.database;
    final SupportSQLiteStatement _stmt = _stmtDeleteById.acquire();
    _stmt.bindLong(1, relationId);
    try {
      _db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        _db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        _db.endTransaction();
      }
    } finally {
      _stmtDeleteById.release(_stmt);
    }
  }
}
