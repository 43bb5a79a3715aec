/*
 * Wraps Room DAO operations as Callables chosen by kind, with owner as the DAO and arg as the
 * query input. call() returns a converted map for kind 0, an inserted row id for kind 3 and a row
 * count for kind 4. Kinds 1 and 2 and any other value go through runInTransaction, which deletes
 * by key or inserts a list and returns Unit. Each write begins a transaction, executes, marks it
 * successful and then ends it, so an exception skips the success mark and SQLite rolls the work
 * back.
 */
package ads.widget;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmenix.app.data.local.entity.RelationEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.data.relation.PersonDaoImpl;
import app.data.relation.RelationDao_Impl;
import app.data.relation.TitleRuleDao;
import kotlin.Unit;

public final class DatabaseCallable implements Callable {
    public final int kind;

    public final Object owner;
    public final Object arg;

    public DatabaseCallable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Handles the write kinds for call(). It is reached only for kinds 1 and 2 and for values
     * outside 0 to 4, and those outside values fall to the list insert.
     */
    public final Unit runInTransaction() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object query = this.arg;

        Object dao = this.owner;
        switch(kind) {
            case 1: {
                // release() sits in the outer finally, so the statement goes back to the DAO even
                // when the delete or the transaction fails.
                SupportSQLiteStatement statement = ((PersonDaoImpl) dao).deleteStatement.acquire();

                statement.bindString(1, ((String) query));

                try {
                    ((PersonDaoImpl) dao).database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((PersonDaoImpl) dao).database.setTransactionSuccessful();
                    }
                    finally {
                        ((PersonDaoImpl) dao).database.endTransaction();
                    }
                }
                finally {
                    ((PersonDaoImpl) dao).deleteStatement.release(statement);
                }

                return unit;
            }
            case 2: {
                SupportSQLiteStatement statement = ((RelationDao_Impl) dao).deleteByPersonStatement.acquire();
                statement.bindString(1, ((String) query));
                // The same string fills both placeholders of the delete statement.
                statement.bindString(2, ((String) query));

                try {
                    ((RelationDao_Impl) dao).database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((RelationDao_Impl) dao).database.setTransactionSuccessful();
                    }
                    finally {
                        ((RelationDao_Impl) dao).database.endTransaction();
                    }
                }
                finally {
                    ((RelationDao_Impl) dao).deleteByPersonStatement.release(statement);
                }

                return unit;
            }
            default: {
                ((TitleRuleDao) dao).database.beginTransaction();
                try {
                    ((TitleRuleDao) dao).insertIgnoreAdapter.insert(((List) query));
                    ((TitleRuleDao) dao).database.setTransactionSuccessful();
                }
                finally {
                    ((TitleRuleDao) dao).database.endTransaction();
                }

                return unit;
            }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object query = this.arg;

        Object dao = this.owner;
        switch(kind) {
            case 0: {
                // No database work happens here: the map goes to ResultDispatcher.toResult and
                // that result is returned unchanged.
                return ResultDispatcher.toResult(((Map) query));
            }
            case 1: {
                return this.runInTransaction();
            }
            case 2: {
                return this.runInTransaction();
            }
            case 3: {
                ((RelationDao_Impl) dao).database.beginTransaction();
                try {
                    // The id is returned from inside the try block, but the finally block still
                    // ends the transaction after it has been marked successful.
                    Long id = ((RelationDao_Impl) dao).entityAdapter.insertAndReturnId(((RelationEntity) query));
                    ((RelationDao_Impl) dao).database.setTransactionSuccessful();
                    return id;
                }
                finally {
                    ((RelationDao_Impl) dao).database.endTransaction();
                }
            }
            case 4: {
                // Reads column 0 of the first row as the count, and an empty cursor yields 0.
                Cursor cursor = DBUtil.query(((TitleRuleDao) dao).database, ((RoomSQLiteQuery) query), false, null);
                try {
                    int count = 0;
                    if(cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }

                    return Integer.valueOf(count);
                }
                finally {
                    // Both the cursor and the pooled RoomSQLiteQuery are released here, so the
                    // query object must not be used again after call().
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            default: {
                return this.runInTransaction();
            }
        }
    }
}
