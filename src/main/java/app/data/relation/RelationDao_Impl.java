/*
 * Runs each RelationDao call on Room. Reads bind their arguments into a RoomSQLiteQuery and hand
 * it to a RelationQueryCallable, whose kind picks the result shape. Writes go through callables
 * that CoroutinesRoom.execute runs, and each suspend method passes its trailing Continuation
 * straight to execute. The constructor builds the insertion adapter and the three delete
 * statements once, and every later call shares them.
 */
package app.data.relation;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmenix.app.data.local.entity.RelationEntity;

import java.util.concurrent.Callable;

import ads.widget.DatabaseCallable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RelationDao_Impl implements RelationDao {
  public final RoomDatabase database;

  public final RelationEntityAdapter entityAdapter;

  public final RelationDeleteStatement deleteByIdStatement;

  /**
   * Shared across calls: every acquire must be matched by a release, as deleteAll does in its
   * outer finally.
   */
  public final RelationDeleteStatement deleteAllStatement;

  public final RelationDeleteStatement deleteByPersonStatement;

  public RelationDao_Impl(final RoomDatabase database) {
    this.database = database;
    entityAdapter = new RelationEntityAdapter(this, database, 1);
    // Kinds 0, 1 and 2 must match the cases in RelationDeleteStatement.createQuery.
    deleteByIdStatement = new RelationDeleteStatement(database, 0);
    deleteAllStatement = new RelationDeleteStatement(database, 1);
    deleteByPersonStatement = new RelationDeleteStatement(database, 2);
  }

  @Override
  public final Object findByPersonAndType(final String personId, final String relationType, final Continuation continuation) {
    // The second argument of acquire is the number of ? placeholders, here 3, and it must change
    // with the SQL. With no ORDER BY, a person on several matching rows gets whichever row SQLite
    // returns first.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM relations WHERE (personA = ? OR personB = ?) AND type = ?",
        3);
    // The same id fills both slots, so the person matches as personA or personB.
    query.bindString(1, personId);
    query.bindString(2, personId);
    query.bindString(3, relationType);
    final CancellationSignal signal = DBUtil.createCancellationSignal();
    // Kind 3 returns the first match or null, and releases the query after one run.
    final RelationQueryCallable callable = new RelationQueryCallable(this, query, 3);
    // False runs the query outside a transaction. The signal lets cancellation abort it.
    return CoroutinesRoom.execute(database, false, signal, callable, continuation);
  }

  @Override
  public final Flow observeAll() {
    // The {"relations"} array passed to createFlow below is what the flow watches, so it must name
    // every table the SQL reads, or changes there will not rerun the query.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM relations", 0);
    // Kinds 0 and 1 reload the list whenever the relations table changes.
    return CoroutinesRoom.createFlow(database, false, new String[]{"relations"}, new RelationQueryCallable(this, query, 0));
  }

  @Override
  public final Flow observeByPerson(final String personId) {
    // The id is bound once, when the flow is built, so the flow keeps following that person;
    // another person needs another call.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM relations WHERE personA = ? OR personB = ?", 2);
    query.bindString(1, personId);
    query.bindString(2, personId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"relations"}, new RelationQueryCallable(this, query, 1));
  }

  @Override
  public final Object insert(final RelationEntity relation, final Continuation continuation) {
    // Kind 3 inserts in a transaction and returns the new id.
    return CoroutinesRoom.execute(database, true, new DatabaseCallable(3, this, relation), continuation);
  }

  @Override
  public final Object deleteById(final long id, final Continuation continuation) {
    // The true here is execute's inTransaction flag: every write passes true, and the lookup
    // passes false.
    return CoroutinesRoom.execute(database, true, new RelationDeleteCallable(this, id), continuation);
  }

  @Override
  public final Object deleteByPerson(final String personId, final Continuation continuation) {
    // Kind 2 deletes the rows naming the person on either side.
    return CoroutinesRoom.execute(database, true, new DatabaseCallable(2, this, personId), continuation);
  }

  @Override
  public final Object deleteAll(final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The order is acquire, begin, mark successful, end, release. endTransaction commits only
        // after setTransactionSuccessful, so an exception from executeUpdateDelete rolls the
        // delete back, and the outer finally returns the statement even then.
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
