/*
 * Supplies the SQL for one of three deletes on the relations table, chosen by kind: 0 deletes by
 * id, 1 deletes every row, and any other value deletes rows that name a person on either side.
 */
package app.data.relation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RelationDeleteStatement extends SharedSQLiteStatement {
  // Selects which delete statement this instance builds
  public final int kind;

  public RelationDeleteStatement(final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0: {
        String query = "DELETE FROM relations WHERE id = ?";
        return query;
      }
      case 1: {
        String query = "DELETE FROM relations";
        return query;
      }
      default: {
        // This statement needs two bound values, one for each person column.
        String query = "DELETE FROM relations WHERE personA = ? OR personB = ?";
        return query;
      }
    }
  }
}
