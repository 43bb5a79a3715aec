/*
 * Builds the basic-info list by reading each value once and wrapping it in a titled ConfigItem.
 * The values come from the app, the ad SDK config, the device and the stored settings. The row
 * order is fixed, and DeviceInfo.get reads rows by position, so adding or moving a row shifts
 * every later index.
 */
package sdkinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;

import app.ads.ConfigStore;
import model.ConfigItem;
import tools.plugin.PluginUtils;
import tools.plugin.DeviceIdUtils;

/**
 * The ten basic-info rows, in this order: SDK version, app name, app id, device id, OS version,
 * manufacturer, IMEI, OAID, environment, Android id. The app id is the one the app started the SDK
 * with ("" before); IMEI and OAID are the settings GET_DEV_IMEI (10) and GET_DEV_OAID (13).
 */
public final class BasicInfo {
    public static ArrayList<ConfigItem> load(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        TTAdConfig config = TTAdSdk.getAdConfig();
        ArrayList<ConfigItem> items = new ArrayList<>();
        // PluginUtils.getVersion always returns none in this build, so this row never shows a real
        // version.
        items.add(row("SDK版本", PluginUtils.getVersion("com.byted.pangle")));
        items.add(row("应用名称", String.valueOf(context.getPackageManager().getApplicationLabel(info))));
        items.add(row("应用ID", config != null ? config.getAppId() : ""));
        // This row holds the Android id cut to 16 characters; the last row shows the whole id.
        items.add(row("设备ID", DeviceIdUtils.getDeviceId(context, 16)));
        items.add(row("系统版本", Build.VERSION.RELEASE));
        items.add(row("设备厂商", Build.MANUFACTURER));
        items.add(row("IMEI", ConfigStore.INSTANCE.readSettingValue(context, 10)));
        items.add(row("OAID", ConfigStore.INSTANCE.readSettingValue(context, 13)));
        // The environment row reads the debuggable flag of the installed application, so it shows
        // debug only when that flag is set.
        items.add(row("运行环境", (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release"));
        items.add(row("Android ID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        return items;
    }

    private static ConfigItem row(String title, String value) {
        ConfigItem item = new ConfigItem();
        item.title = title;
        item.value = value;
        return item;
    }
}
