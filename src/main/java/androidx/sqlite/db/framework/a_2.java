package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/**
 * Chooses the cursor builder by type; target's class must match the chosen branch or the cast
 * throws ClassCastException.
 */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int a;
    public final Object b;

    public a_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        int type = this.a;
        Object target = this.b;
        switch (type) {
            case 0:
                ((SupportSQLiteQuery) target).bindTo(new FrameworkSQLiteProgram(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
            // Every type other than 0 takes this branch.
            default:
                return (Cursor) ((Function4) target).invoke(sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}
