/*
 * Answers the ad SDK's privacy and device-data queries from values kept in ConfigStore under
 * numeric setting keys. Flag methods return true only when the stored value is exactly "1", so a
 * missing or other value means "not allowed". String methods pass the stored value through
 * unchanged. Location is parsed from a "latitude,longitude" string. Recording audio is always
 * refused.
 */
package app.settings;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.tools.ToolsProvider;

import app.hashing.TaskDispatcher;
import app.ads.ConfigStore;

public final class AdCustomController extends TTCustomController {
    @Override
    public final String getDevImei() {
        return ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 10);
    }

    @Override
    public final boolean isCanUseLocation() {
        return "1".equals(ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 7));
    }

    @Override
    public final LocationProvider getTTLocation() {
        // stored as "latitude,longitude"
        String location = ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 8);
        String[] values;
        // An empty value or the literal text "null" falls through to the SDK's default location.
        // For example, "30.5,114.3" gives latitude "30.5" and longitude "114.3", and "30.5" alone
        // gives longitude "".
        if ((!TextUtils.isEmpty(location) && !"null".equals(location)) && (values = location.split(",")) != null) {
            final String latitude = values.length > 0 ? values[0] : "";
            final String longitude = values.length > 1 ? values[1] : "";
            // An input of "," splits into an empty array, so both parts are empty and no location
            // is reported at all, rather than the default one.
            if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                return null;
            }
            // The coordinates stay as text here and are handed on as the two strings.
            return new TaskDispatcher(this, latitude, longitude, 11);
        }
        return super.getTTLocation();
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return "1".equals(ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 9));
    }

    @Override
    public final boolean isCanUseWifiState() {
        return "1".equals(ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 11));
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return "1".equals(ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 12));
    }

    @Override
    public final String getDevOaid() {
        return ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 13);
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return "1".equals(ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 22));
    }

    @Override
    public final String getMacAddress() {
        return ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 18);
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        // Fixed at false; no setting is consulted for this permission.
        return false;
    }

    @Override
    public final boolean alist() {
        return "1".equals(ConfigStore.INSTANCE.readSettingValue(ToolsProvider.context, 17));
    }
}
