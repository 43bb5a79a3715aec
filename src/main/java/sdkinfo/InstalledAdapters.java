package sdkinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

import model.ConfigItem;
import tools.plugin.CoroutineUtils;
import tools.plugin.DeviceIdUtils;

/**
 * The ten basic-info rows, in this order: SDK version, app name, app id, device id, OS version,
 * manufacturer, IMEI, OAID, environment, Android id.
 */
public final class InstalledAdapters {
    public static ArrayList<ConfigItem> load(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        ArrayList<ConfigItem> items = new ArrayList<>();
        items.add(row("SDK version", CoroutineUtils.getVersion("com.byted.pangle")));
        items.add(row("App name", String.valueOf(context.getPackageManager().getApplicationLabel(info))));
        items.add(row("App id", ""));
        items.add(row("Device id", DeviceIdUtils.getDeviceId(context, 16)));
        items.add(row("OS version", Build.VERSION.RELEASE));
        items.add(row("Manufacturer", Build.MANUFACTURER));
        items.add(row("IMEI", ""));
        items.add(row("OAID", ""));
        items.add(row("Environment", (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release"));
        items.add(row("Android id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        return items;
    }

    private static ConfigItem row(String title, String value) {
        ConfigItem item = new ConfigItem();
        item.title = title;
        item.value = value;
        return item;
    }
}
