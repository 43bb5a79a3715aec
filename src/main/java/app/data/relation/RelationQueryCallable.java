/*
 * Runs a Room query against the relations table and maps cursor rows to RelationEntity objects,
 * either every row as a list or only the first row. The kind field picks the path in call and also
 * decides who releases the query. loadEntity releases it after its single read, while the list
 * kinds keep it until the callable is finalized. The DAO supplies the database and the caller
 * supplies the query.
 */
package app.data.relation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.renmenix.app.data.local.entity.RelationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RelationQueryCallable implements Callable<Object> {
  // 0 and 1 load a list of relations, any other value loads a single relation
  public final int kind;

  public final RelationDao_Impl dao;

  /**
   * Owned by this callable: it is released either in loadEntity or in finalize, depending on kind.
   */
  public final RoomSQLiteQuery query;

  public RelationQueryCallable(final RelationDao_Impl dao, final RoomSQLiteQuery query, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    // Kinds 0 and 1 behave the same, and so do 2 and every other value.
    switch (this.kind) {
      case 0:
        return this.loadList();
      case 1:
        return this.loadList();
      case 2:
        return this.loadEntity();
      default:
        return this.loadEntity();
    }
  }

  // List queries keep their query alive while observed and release it here
  @Override
  public final void finalize() throws Throwable {
    // Single-entity kinds skip the release here because loadEntity has already released the query.
    switch (this.kind) {
      case 0:
        this.query.release();
        return;
      case 1:
        this.query.release();
        return;
      default:
        super.finalize();
        return;
    }
  }

  /**
   * Reads every row in cursor order, so an empty result gives an empty list and never null. The
   * query is not released here, so the callable can run again.
   */
  public final ArrayList loadList() {
    final RoomSQLiteQuery _internalQuery = this.query;
    final RoomDatabase _db = this.dao.database;
    final Cursor _cursor = DBUtil.query(_db, _internalQuery, false, null);
    try {
      // Column indexes are resolved once, before the loop, and a missing column throws instead of
      // reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonA = CursorUtil.getColumnIndexOrThrow(_cursor, "personA");
      final int _cursorIndexOfPersonB = CursorUtil.getColumnIndexOrThrow(_cursor, "personB");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsStep = CursorUtil.getColumnIndexOrThrow(_cursor, "isStep");
      final int _cursorIndexOfIsAdopt = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdopt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // Sized from the row count so the list does not need to grow while it fills.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPersonA;
        _tmpPersonA = _cursor.getString(_cursorIndexOfPersonA);
        final String _tmpPersonB;
        _tmpPersonB = _cursor.getString(_cursorIndexOfPersonB);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpIsStep;
        // Booleans are stored as integers: 0 is false and any other value, such as 1 or 2, is
        // true.
        _tmpIsStep = _cursor.getInt(_cursorIndexOfIsStep) != 0;
        final boolean _tmpIsAdopt;
        _tmpIsAdopt = _cursor.getInt(_cursorIndexOfIsAdopt) != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final RelationEntity _item = new RelationEntity(_tmpId, _tmpPersonA, _tmpPersonB, _tmpType, _tmpIsStep, _tmpIsAdopt, _tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor in finally frees it even when mapping a row throws.
      _cursor.close();
    }
  }

  /**
   * Returns the first row mapped to an entity, or null when the query matched nothing; any extra
   * rows are ignored.
   */
  public final RelationEntity loadEntity() {
    final RoomSQLiteQuery _internalQuery = this.query;
    final RoomDatabase _db = this.dao.database;
    final Cursor _cursor = DBUtil.query(_db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonA = CursorUtil.getColumnIndexOrThrow(_cursor, "personA");
      final int _cursorIndexOfPersonB = CursorUtil.getColumnIndexOrThrow(_cursor, "personB");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsStep = CursorUtil.getColumnIndexOrThrow(_cursor, "isStep");
      final int _cursorIndexOfIsAdopt = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdopt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final RelationEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPersonA;
        _tmpPersonA = _cursor.getString(_cursorIndexOfPersonA);
        final String _tmpPersonB;
        _tmpPersonB = _cursor.getString(_cursorIndexOfPersonB);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpIsStep;
        _tmpIsStep = _cursor.getInt(_cursorIndexOfIsStep) != 0;
        final boolean _tmpIsAdopt;
        _tmpIsAdopt = _cursor.getInt(_cursorIndexOfIsAdopt) != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result = new RelationEntity(_tmpId, _tmpPersonA, _tmpPersonB, _tmpType, _tmpIsStep, _tmpIsAdopt, _tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor closes, so this callable's query serves one load
      // only.
      _internalQuery.release();
    }
  }
}
