/*
 * Opens the settings database through SQLiteOpenHelper, and get hands out one shared helper. The
 * tables are created when the file is first opened. The version stays 1 and onUpgrade does
 * nothing, so this helper only ever creates the tables and never alters them.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tools' settings database: setting_global_info holds one encrypted value per setting key,
 * setting_rit one row per ad unit.
 */
public final class SettingsDatabase extends SQLiteOpenHelper {
    private static SettingsDatabase instance;
    private final Context appContext;

    private SettingsDatabase(Context context) {
        super(context, "tt_tools_settings.db", null, 1);
        appContext = context;
    }

    /**
     * One helper per application context.
     */
    public static synchronized SettingsDatabase get(Context context) {
        Context app = context.getApplicationContext();
        // Calls from any component of the same app pass the same application context and share one
        // helper; a different application context builds a new helper.
        if (instance == null || instance.appContext != app) {
            instance = new SettingsDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS setting_global_info (_id INTEGER PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS setting_rit (rit TEXT PRIMARY KEY, value TEXT, preview_ads TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
