/*
 * Builds every statement once in the constructor and runs each query through CoroutinesRoom: reads
 * come back as Flows or suspend results, and writes run inside a transaction. bindPerson fills
 * positions 1 to 9 for the insert, the upsert's insert and its update, while readPerson maps a row
 * back by column name. A new column must therefore be added to the SQL strings, both helpers and
 * the PersonEntity constructor together.
 */
package app.data.relation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmenix.app.data.local.entity.PersonEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ads.widget.DatabaseCallable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of PersonDao. Bind positions 1 to 9 follow the column order of the persons
 * table in FamilyDatabaseOpenHelperDelegate.
 */
public final class PersonDaoImpl implements PersonDao {
  public final RoomDatabase database;

  /**
   * INSERT OR ABORT fails on a duplicate id instead of replacing the row, so the suspend insert
   * throws.
   */
  public final EntityInsertionAdapter<PersonEntity> insertAdapter;

  // Updates an existing id in place: a REPLACE would delete the row and cascade to its relations
  public final EntityUpsertionAdapter<PersonEntity> upsertAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public PersonDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PersonEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `persons` (`id`,`name`,`gender`,`age`,`note`,`titleFromMe`,`titleOverride`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PersonEntity entity) {
        bindPerson(statement, entity);
      }
    };
    // EntityUpsertionAdapter tries the plain INSERT first and, when it fails on a unique
    // constraint, runs the UPDATE with the same entity.
    this.upsertAdapter = new EntityUpsertionAdapter<PersonEntity>(new EntityInsertionAdapter<PersonEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `persons` (`id`,`name`,`gender`,`age`,`note`,`titleFromMe`,`titleOverride`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PersonEntity entity) {
        bindPerson(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<PersonEntity>(database) {
      @Override
      protected String createQuery() {
        // Every column is rewritten, id included; because the WHERE id comes from the same entity,
        // the id never changes.
        return "UPDATE `persons` SET `id` = ?,`name` = ?,`gender` = ?,`age` = ?,`note` = ?,`titleFromMe` = ?,`titleOverride` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PersonEntity entity) {
        bindPerson(statement, entity);
        // Position 10 is the WHERE id, bound after the nine shared columns.
        statement.bindString(10, entity.getId());
      }
    });
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM persons WHERE id = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM persons";
      }
    };
  }

  /**
   * id and gender go through bindString with no null check, so both must be set; name, note and
   * the two titles may be null.
   */
  static void bindPerson(final SupportSQLiteStatement statement, final PersonEntity entity) {
    statement.bindString(1, entity.getId());
    bindNullable(statement, 2, entity.getName());
    statement.bindString(3, entity.getGender());
    // Age is a nullable boxed number: null is stored as SQL NULL, and any other value is unboxed
    // to a long.
    if (entity.getAge() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, entity.getAge());
    }
    bindNullable(statement, 5, entity.getNote());
    bindNullable(statement, 6, entity.getTitleFromMe());
    bindNullable(statement, 7, entity.getTitleOverride());
    statement.bindLong(8, entity.getCreatedAt());
    statement.bindLong(9, entity.getUpdatedAt());
  }

  static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Columns are found by name rather than position, so SELECT * works whatever the column order,
   * and a missing column throws an IllegalArgumentException.
   */
  static PersonEntity readPerson(final Cursor cursor) {
    // The age index is looked up once because it serves both the null check and the read; without
    // that check, getInt would turn a NULL into 0.
    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
    return new PersonEntity(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "gender")),
        cursor.isNull(_cursorIndexOfAge) ? null : cursor.getInt(_cursorIndexOfAge),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "note")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "titleFromMe")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "titleOverride")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createdAt")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt")));
  }

  @Override
  public Flow observeAll() {
    // The query is acquired once for the whole life of the flow, and has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM persons", 0);
    // Watching the persons table means any insert, update or delete on it reruns the callable and
    // emits a fresh list; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"persons"}, new Callable<ArrayList<PersonEntity>>() {
      @Override
      public ArrayList<PersonEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is sized from the row count, and an empty table emits an empty list, never
          // null.
          final ArrayList<PersonEntity> _result = new ArrayList<PersonEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readPerson(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow runs the query again on every change, so it is released only with the callable
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findById(final String id, final Continuation continuation) {
    // Unlike the flows, this statement serves a single call, so it is released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM persons WHERE id = ?", 1);
    _statement.bindString(1, id);
    // The signal lets cancelling the coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PersonEntity>() {
      @Override
      public PersonEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // No row gives null, and only the first matching row is read.
          return _cursor.moveToFirst() ? readPerson(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow observeCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM persons", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"persons"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // COUNT(*) always returns one row; the 0 fallback covers only a cursor that has none.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final PersonEntity person, final Continuation continuation) {
    // true runs the callable on Room's transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // setTransactionSuccessful must follow the write, or endTransaction rolls it back; an
        // abort on a duplicate skips it, so nothing is committed.
        database.beginTransaction();
        try {
          insertAdapter.insert(person);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final PersonEntity person, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // Runs either the INSERT or the UPDATE, both inside this one transaction.
          upsertAdapter.upsert(person);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final String id, final Continuation continuation) {
    // Kind 1 deletes the row in a transaction; the relations' foreign keys cascade.
    return CoroutinesRoom.execute(database, true, new DatabaseCallable(1, this, id), continuation);
  }

  @Override
  public Object deleteAll(final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it is returned even when the delete or the commit fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
