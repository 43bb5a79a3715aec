/*
 * Thin wrappers over the shared SettingsDatabase. Any exception becomes a warning logged under
 * TT_TOOLS, plus a null or zero result.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Reads and writes the tools' settings tables. A missing context or a failed statement gives a
 * null cursor or 0 rows.
 */
public final class SettingsTables {
    public static Cursor query(Context context, String table, String[] columns, String selection,
                               String[] selectionArgs, String orderBy) {
        if (context == null) {
            return null;
        }
        try {
            // The caller owns the returned cursor and has to close it, as RitItem.load does in its
            // finally block.
            return SettingsDatabase.get(context).getReadableDatabase()
                    .query(table, columns, selection, selectionArgs, null, null, orderBy);
        } catch (Exception e) {
            Log.w("TT_TOOLS", e);
            return null;
        }
    }

    public static int update(Context context, String table, ContentValues values, String where, String[] whereArgs) {
        if (context == null) {
            return 0;
        }
        try {
            // Returns the number of rows changed. 0 also stands for a null context or a failed
            // statement, so callers cannot tell these cases apart.
            return SettingsDatabase.get(context).getWritableDatabase().update(table, values, where, whereArgs);
        } catch (Exception e) {
            Log.w("TT_TOOLS", e);
            return 0;
        }
    }
}
