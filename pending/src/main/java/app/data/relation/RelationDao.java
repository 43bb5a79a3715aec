package app.data.relation;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.mapper.ContinuationCallback;

public final class RelationDao {
  public final RoomDatabase database;

  public final RelationEntityAdapter entityAdapter;

  public final RelationDeleteStatement deleteByIdStatement;

  public final RelationDeleteStatement deleteAllStatement;

  public final RelationDeleteStatement deleteByPersonStatement;

  public RelationDao(final RoomDatabase database) {
    this.database = database;
    entityAdapter = new RelationEntityAdapter(this, database, 1);
    new RelationEntityHandler(this, database, 2);
    // Kinds 0, 1 and 2 must match the cases in RelationDeleteStatement.createQuery.
    deleteByIdStatement = new RelationDeleteStatement(database, 0);
    deleteAllStatement = new RelationDeleteStatement(database, 1);
    deleteByPersonStatement = new RelationDeleteStatement(database, 2);
  }

  public final Object findRelations(final String personId, final String relationType, final ContinuationCallback continuation) {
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
}
