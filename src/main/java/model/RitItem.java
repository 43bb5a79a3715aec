/*
 * Loads one ad unit's stored settings row and keeps its fields for the detail screen. load queries
 * setting_rit through SettingsTables, parses the value column as JSON and keeps that object only
 * when its message field decrypts to text. The size, count and preview fields are left for callers
 * to fill.
 */
package model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.relation.MediationUtilsKt;
import storage.SettingsTables;

/**
 * One ad unit (rit) of setting_rit and what its detail screen is opened with.
 */
public final class RitItem {
    public String rit;
    public JSONObject info;
    public int type = -1;
    public int imgWidth;
    public int imgHeight;
    public int expressWidth;
    public int expressHeight;
    public int adCount;
    public String previewAid;
    public String previewCid;
    public String previewExt;

    /**
     * The setting_rit row of one rit. info is kept only when value is JSON whose message decrypts to
     * non-empty text; type stays -1, as the row holds none.
     */
    public static RitItem load(Context context, String rit) {
        RitItem item = new RitItem();
        item.rit = rit;
        Cursor cursor = SettingsTables.query(context, "setting_rit", new String[]{"value"}, "rit = ?", new String[]{rit}, null);
        // SettingsTables gives null for a missing context or a failed query; the item then carries
        // only rit.
        if (cursor == null) {
            return item;
        }
        try {
            if (cursor.moveToFirst()) {
                // Malformed JSON throws here, and the catch below leaves info null.
                JSONObject info = new JSONObject(cursor.getString(0));
                if (info.has("message") && !TextUtils.isEmpty(MediationUtilsKt.decryptPayload(info.optString("message")))) {
                    item.info = info;
                }
            }
        } catch (JSONException ignored) {
        } finally {
            cursor.close();
        }
        return item;
    }
}
