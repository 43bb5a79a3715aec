/*
 * Inserts rows directly into SettingsDatabase's writable SQLite database. setting() passes the
 * value through encryptPayload and stores it under _id in setting_global_info. rit() adds one rit
 * row to setting_rit.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;

import app.data.relation.MediationUtilsKt;

/**
 * Test helper: writes rows into the tools' settings tables as the ad SDK would.
 */
public final class SettingsSeed {
    public static void setting(Context context, int id, String value) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("value", MediationUtilsKt.encryptPayload(value));
        SettingsDatabase.get(context).getWritableDatabase().insert("setting_global_info", null, values);
    }

    public static void rit(Context context, String rit) {
        ContentValues values = new ContentValues();
        values.put("rit", rit);
        SettingsDatabase.get(context).getWritableDatabase().insert("setting_rit", null, values);
    }
}
