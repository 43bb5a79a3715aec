/*
 * init records the log directory path, loads the basic-info rows and makes sure the directory
 * exists. After that, get reads those rows by position.
 */
package tools.device;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import model.ConfigItem;
import sdkinfo.BasicInfo;

/**
 * The tool log directory and the basic-info rows sent with feedback. initialized tells whether
 * the tool log was set up.
 */
public final class DeviceInfo {
    public static boolean initialized;
    public static String logDir = "";
    private static ArrayList<ConfigItem> items;

    public static boolean init(Context context) {
        File dir = new File(context.getFilesDir(), "tt_tools_log");
        logDir = dir.getPath();
        items = BasicInfo.load(context);
        // Returns true when the directory already exists or mkdirs creates it; the path and the
        // rows are set either way.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The value of basic-info row index, "" before init.
     */
    public static String get(int index) {
        ArrayList<ConfigItem> rows = items;
        return rows != null && index < rows.size() ? rows.get(index).value : "";
    }
}
