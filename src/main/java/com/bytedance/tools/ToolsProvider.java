/*
 * Exposes the settings database as a content provider: query, insert, update and delete each take
 * the table name from the URI's last path segment and pass the caller's selection, values and sort
 * order straight to SQLiteDatabase. onCreate stores the context in the static field and starts
 * ToolsTask on a new thread, so that work runs off the main thread while the provider reports
 * ready at once.
 */
package com.bytedance.tools;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ads.widget.ToolsTask;

import storage.SettingsDatabase;

/**
 * The tools' settings provider: the ad SDK reads and writes setting_global_info and setting_rit
 * through it, the table named by the last path segment. Its context is kept in the static field context.
 */
public final class ToolsProvider extends ContentProvider {
    /**
     * Set by onCreate; null before the provider has been created.
     */
    public static Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        new Thread(new ToolsTask(this, 4)).start();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // groupBy and having are always null, so a caller can only filter and sort; a URI ending
        // in setting_rit reads table setting_rit.
        return SettingsDatabase.get(getContext()).getReadableDatabase()
                .query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = SettingsDatabase.get(getContext()).getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null URI; row id 7 on a URI
        // ending in setting_rit gives that URI with /7 appended.
        return id == -1 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection deletes every row of the table.
        return SettingsDatabase.get(getContext()).getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return SettingsDatabase.get(getContext()).getWritableDatabase()
                .update(uri.getLastPathSegment(), values, selection, selectionArgs);
    }
}
