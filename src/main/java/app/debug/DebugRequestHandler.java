/*
 * Answers debug-page requests, with the branch chosen by the integer type fixed at construction.
 * Type 6 gathers device, global, privacy, live and permission settings. Type 0 lists networks with
 * their adapter, SDK and manifest status. Types 1 and 7 inspect a rit id and report a status
 * message. Types 2 to 4 open detail screens and return null, while type 5 and every other value
 * clear stored preview ads for a rit id. convert always passes the root, cast to JSONObject, to
 * handle. Most results share a code/msg layout: 1 with "success", 10000 for a missing or unusable
 * id, and 10001 for null params.
 */
package app.debug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.ui.listeners.FragmentViewComponentBuilder;

import com.bytedance.tools.ui.webview.MediationAdnDetailActivity;
import com.bytedance.tools.ui.webview.MediationRitDetailActivity;
import com.bytedance.tools.ui.webview.MediationRitInfoActivity;

import tools.device.DeviceInfo;

import model.ConfigItem;
import model.RitItem;

import sdkinfo.BasicInfo;

import app.ads.ConfigStore;

import common.ArraysUtil;

import model.WaterfallSlot;
import model.AdnInfo;
import model.RitConfig;
import model.RitGroup;

import cache.RitCache;

import converter.Converter;

import app.util.AdnChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DebugRequestHandler extends Converter {
    public final Context context;
    /**
     * Values 0 through 7 have their own branch in handle; any other value falls to the default
     * preview-clearing branch.
     */
    public final int type;

    public DebugRequestHandler(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object convert(Object root, FragmentViewComponentBuilder builder) throws JSONException {
        // Every case breaks to the same call the default makes, so convert always delegates to
        // handle; root has to be a JSONObject or null, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                return handle((JSONObject) root, builder);
        }
        return handle((JSONObject) root, builder);
    }


    /**
     * Builds the reply for this.type and may return null, either when required context or params
     * are missing or when the branch only starts an activity.
     */
    public final JSONObject handle(JSONObject json, FragmentViewComponentBuilder builder) throws JSONException {
        switch (this.type) {
            case 6:
                // Type 6 needs context for every source it reads, so a null context returns null
                // before anything is gathered.
                if (this.context == null) {
                    return null;
                }
                JSONObject pending;
                // Items are read by fixed positions 0 to 9, so whenever this list is non-empty it
                // has to hold at least ten entries.
                ArrayList<ConfigItem> deviceItems = BasicInfo.load(this.context);
                JSONArray data = new JSONArray();
                if (deviceItems.size() > 0) {
                    JSONArray baseInfo = new JSONArray();
                    baseInfo.put(new JSONObject().put("os", "android"));
                    // putAndRecord appends its object with one pair to baseInfo and returns a
                    // fresh object. For example, sdk_version and app_name end up as two separate
                    // one-key elements after the os element.
                    pending = ToolsUtils.putAndRecord(new JSONObject(), "sdk_version", deviceItems.get(0).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "app_name", deviceItems.get(1).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "app_id", deviceItems.get(2).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "device_id", deviceItems.get(3).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "os_version", deviceItems.get(4).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "manufacturer", deviceItems.get(5).value, baseInfo);
                    // org.json removes a key when it is put with a null value, so this appends the
                    // leftover fresh object without an idfa entry.
                    baseInfo.put(pending.put("idfa", null));

                    pending = ToolsUtils.putAndRecord(new JSONObject(), "imei", deviceItems.get(6).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "oaid", deviceItems.get(7).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "environment", deviceItems.get(8).value, baseInfo);
                    pending = ToolsUtils.putAndRecord(pending, "androidId", deviceItems.get(9).value, baseInfo);
                    // pending here is the fresh object returned after androidId, so the element
                    // added to data carries only the base_info key.
                    data.put(pending.put("base_info", baseInfo));
                }
                // Settings are keyed by integer ids, and every lookup below falls back to "0" when
                // its id is absent.
                HashMap configs = ConfigStore.loadGlobalSettings(this.context);
                if (configs.size() != 0) {
                    JSONArray globalConfig = new JSONArray();
                    // For example, if id 1 is missing, the sdk_init element records "0".
                    pending = ToolsUtils.putAndRecord(new JSONObject(), "sdk_init", configs.containsKey(1) ? ((ConfigItem) configs.get(1)).value : "0", globalConfig);
                    pending = ToolsUtils.putAndRecord(pending, "confuse", configs.containsKey(2) ? ((ConfigItem) configs.get(2)).value : "0", globalConfig);
                    pending = ToolsUtils.putAndRecord(pending, "provider", configs.containsKey(3) ? ((ConfigItem) configs.get(3)).value : "0", globalConfig);
                    pending = ToolsUtils.putAndRecord(pending, "use_texture_view", configs.containsKey(14) ? ((ConfigItem) configs.get(14)).value : "0", globalConfig);
                    // feedback_init comes from the static DeviceInfo.initialized flag, not from
                    // the settings map.
                    pending = ToolsUtils.putAndRecord(pending, "feedback_init", DeviceInfo.initialized ? "1" : "0", globalConfig);
                    data.put(pending.put("global_config", globalConfig));

                    JSONArray privacyConfig = new JSONArray();
                    // The privacy entries are taken from ids 7 to 13, 17, 22 and 18, in that
                    // order.
                    pending = ToolsUtils.putAndRecord(new JSONObject(), "is_can_use_location", configs.containsKey(7) ? ((ConfigItem) configs.get(7)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "get_tt_location", configs.containsKey(8) ? ((ConfigItem) configs.get(8)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "is_can_use_phonestate", configs.containsKey(9) ? ((ConfigItem) configs.get(9)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "get_dev_imei", configs.containsKey(10) ? ((ConfigItem) configs.get(10)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "is_can_use_wifi_state", configs.containsKey(11) ? ((ConfigItem) configs.get(11)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "is_can_use_write_external", configs.containsKey(12) ? ((ConfigItem) configs.get(12)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "get_dev_oaid", configs.containsKey(13) ? ((ConfigItem) configs.get(13)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "is_can_use_app_list", configs.containsKey(17) ? ((ConfigItem) configs.get(17)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "is_can_use_android_id", configs.containsKey(22) ? ((ConfigItem) configs.get(22)).value : "0", privacyConfig);
                    pending = ToolsUtils.putAndRecord(pending, "get_dev_mac", configs.containsKey(18) ? ((ConfigItem) configs.get(18)).value : "0", privacyConfig);
                    data.put(pending.put("privacy_config", privacyConfig));

                    JSONArray liveConfig = new JSONArray();
                    // putAndRecord first appends the pl_install pair, then its fresh return value
                    // gets the version and is appended too. liveConfig therefore ends with four
                    // one-key elements.
                    liveConfig.put(ToolsUtils.putAndRecord(new JSONObject(), "pl_install", configs.containsKey(21) ? ((ConfigItem) configs.get(21)).value : "0", liveConfig)
                            .put("pl_install_version", tools.plugin.PluginUtils.getVersion("com.byted.live.lite")));
                    liveConfig.put(ToolsUtils.putAndRecord(new JSONObject(), "live_sdk_init", configs.containsKey(20) ? ((ConfigItem) configs.get(20)).value : "0", liveConfig)
                            .put("live_sdk_init_version", tools.plugin.PluginUtils.getLiveApiVersion()));
                    // The live array is wrapped in a new object rather than in pending, which
                    // still holds the last privacy leftover.
                    data.put(new JSONObject().put("live_config", liveConfig));
                }
                // Permission checks run even when the device list and settings were empty, so data
                // can hold just this section.
                PackageManager packageManager = this.context.getPackageManager();
                if (packageManager != null) {
                    JSONArray permissionConfig = new JSONArray();
                    // A granted permission is written as "1" and any other result as "0".
                    pending = ToolsUtils.putAndRecord(new JSONObject(), "internet", packageManager.checkPermission("android.permission.INTERNET", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "read_phone_state", packageManager.checkPermission("android.permission.READ_PHONE_STATE", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "access_network_state", packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "write_external_storage", packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "access_wifi_state", packageManager.checkPermission("android.permission.ACCESS_WIFI_STATE", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "access_coarse_location", packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "request_install_packages", packageManager.checkPermission("android.permission.REQUEST_INSTALL_PACKAGES", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "get_tasks", packageManager.checkPermission("android.permission.GET_TASKS", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "access_fine_location", packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    pending = ToolsUtils.putAndRecord(pending, "wake_lock", packageManager.checkPermission("android.permission.WAKE_LOCK", this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1" : "0", permissionConfig);
                    // Each permission becomes its own one-key element, and the wrapper that goes
                    // into data carries only permission_config.
                    data.put(pending.put("permission_config", permissionConfig));
                }

                // The type 6 reply holds only "data", with no code or msg.
                JSONObject dataResult = new JSONObject();
                dataResult.put("data", data);
                return dataResult;
            case 5:
                JSONObject subRitResult = new JSONObject();
                if (json != null) {
                    // optString returns an empty string for an absent key, so the emptiness check
                    // below also covers missing params.
                    String previewRitId = json.optString("rit_id");
                    String subRitId = json.optString("sub_rit_id");
                    // Only sub_rit_id is required; rit_id may be empty and is still used for the
                    // removal below.
                    if (TextUtils.isEmpty(subRitId)) {
                        subRitResult.put("code", 10000);
                        subRitResult.put("msg", "ritId is null");
                    } else {
                        subRitResult.put("code", 1);
                        subRitResult.put("msg", "success");
                        // Preview ads are cleared for the sub id, and then the rit_id key is
                        // removed from the preview preferences.
                        ConfigStore.clearPreviewAds(this.context, subRitId);
                        // ConfigStore.prefs is static and created here only if it is still unset,
                        // so later callers reuse the same instance.
                        if (ConfigStore.prefs == null) {
                            ConfigStore.prefs = this.context.getSharedPreferences(
                                    "tools_pre_view_name",
                                     Context.MODE_PRIVATE);
                        }
                        ConfigStore.prefs.edit().remove(previewRitId).apply();

                    }
                } else {
                    subRitResult.put("code", 10001);
                    subRitResult.put("msg", "params is null");
                }
                return subRitResult;
            case 0:
                ArrayList<AdnInfo> adnList = RitCache.getAdnList();
                // An empty or null network list returns null instead of an error object.
                if (!ArraysUtil.isEmpty(adnList)) {
                    JSONArray adnArray = new JSONArray();
                    for (AdnInfo adn : adnList) {
                        JSONObject adnJson = new JSONObject();
                        adnJson.put("adn_name", adn.adnName);
                        // 1 means the adapter or SDK is present and 2 means it is absent.
                        adnJson.put("adapter", AdnChecker.hasAdapter(adn.adnName) ? 1 : 2);
                        adnJson.put("sdk", AdnChecker.hasSdk(adn.adnName) ? 1 : 2);

                        // Manifest is 0 when it cannot be checked, 1 when configured and 2 when
                        // not configured; this differs from AdapterInfoConverter, which reports 2
                        // for the uncheckable case.
                        if (AdnChecker.isManifestCheckUnsupported(adn.adnName)) {
                            adnJson.put("manifest", 0);
                        } else {
                            adnJson.put("manifest", AdnChecker.isManifestConfigured(this.context, adn.adnName) ? 1 : 2);
                        }

                        adnArray.put(adnJson);
                    }
                    JSONObject adnResult = new JSONObject();
                    adnResult.put("m_adn_intros", adnArray);
                    adnResult.put("code", 1);
                    adnResult.put("msg", "success");
                    return adnResult;
                }
                return null;
            case 7:
                String itemRitId = "";
                // The id stays empty unless rit_id is present, and RitItem.load below runs even
                // with an empty id.
                if (json != null && json.has("rit_id")) {
                    itemRitId = json.optString("rit_id");
                }
                RitItem ritItem = RitItem.load(this.context, itemRitId);
                TextUtils.isEmpty(itemRitId);
                JSONObject ritTypeResult = new JSONObject();
                // Each of the three outcomes uses code 10000; only msg tells apart an empty id, a
                // type of -1 and the remaining case.
                if (TextUtils.isEmpty(itemRitId)) {
                    ritTypeResult.put("code", 10000);
                    ritTypeResult.put("msg", "ritId is empty");
                } else if (ritItem.type == -1) {
                    ritTypeResult.put("code", 10000);
                    ritTypeResult.put("msg", "ritType is empty");
                } else {
                    ritTypeResult.put("code", 10000);
                    ritTypeResult.put("msg", "queryConfig is null");
                }
                return ritTypeResult;
            case 1:
                JSONObject ritResult = new JSONObject();
                String ritId = "";
                // As in type 7, a missing rit_id leaves the id empty and leads to the "ritId is
                // empty" reply.
                if (json != null && json.has("rit_id")) {
                    ritId = json.optString("rit_id");
                }
                RitConfig ritConfig = null;
                ArrayList<RitGroup> ritGroups = RitCache.getGroups();
                if (!ArraysUtil.isEmpty(ritGroups)) {
                    // The label lets the inner match exit both loops; groups are scanned in list
                    // order, so the first config with an equal id wins.
                    search:
                    for (RitGroup group : ritGroups) {
                        Iterator<RitConfig> it = group.configs.iterator();
                        while (it.hasNext()) {
                            RitConfig next = it.next();
                            if (next.id.equals(ritId)) {
                                ritConfig = next;
                                break search;
                            }
                        }
                    }
                }
                // first enabled "pangle" slot of the found config
                WaterfallSlot pangleSlot = null;
                if (ritConfig != null) {
                    Iterator<WaterfallSlot> slotIterator = ritConfig.slots.iterator();
                    while (slotIterator.hasNext()) {
                        WaterfallSlot slot = slotIterator.next();
                        // Disabled slots are skipped, and the scan keeps the first remaining slot
                        // in list order whose adn name equals the literal.
                        if (!slot.isDisabled() && "pangle".equals(slot.adnName)) {
                            pangleSlot = slot;
                            break;
                        }
                    }
                }
                TextUtils.isEmpty(pangleSlot != null ? pangleSlot.slotId : "");
                // The reply depends only on the id and the config found; every outcome uses code
                // 10000, with "ritType is empty" covering both a missing config and a ritType of
                // -1.
                if (TextUtils.isEmpty(ritId)) {
                    ritResult.put("code", 10000);
                    ritResult.put("msg", "ritId is empty");
                } else if (ritConfig == null || ritConfig.ritType == -1) {
                    ritResult.put("code", 10000);
                    ritResult.put("msg", "ritType is empty");
                } else {
                    ritResult.put("code", 10000);
                    ritResult.put("msg", "queryConfig is null");
                }
                return ritResult;
            case 2:
                // getString throws JSONException when the key is absent, and that exception
                // propagates out of convert; types 3 and 4 behave the same.
                if (this.context == null || json == null) {
                    return null;
                }
                Intent intent = new Intent(this.context, MediationAdnDetailActivity.class);
                intent.putExtra("adn_name", json.getString("adn_name"));
                // The activity is started from the stored context, and the reply is null because
                // navigation is the only effect.
                this.context.startActivity(intent);
                return null;
            case 3:
                if (this.context == null || json == null) {
                    return null;
                }
                Intent intent3 = new Intent(this.context, MediationRitDetailActivity.class);
                // Both ids are read before startActivity, so a missing mediation_id stops the
                // launch with an exception.
                intent3.putExtra("media_id", json.getString("media_id"));
                intent3.putExtra("mediation_id", json.getString("mediation_id"));
                this.context.startActivity(intent3);
                return null;
            case 4:
                if (this.context == null || json == null) {
                    return null;
                }
                Intent intent4 = new Intent(this.context, MediationRitInfoActivity.class);
                intent4.putExtra("mediation_id", json.getString("mediation_id"));
                this.context.startActivity(intent4);
                return null;
            default:
                // Reached by type 5's sibling values outside 0 to 7. Unlike type 5, it clears
                // preview ads for rit_id only and leaves the shared preferences alone.
                JSONObject clearResult = new JSONObject();
                if (json != null) {
                    String clearRitId = json.optString("rit_id");
                    if (!TextUtils.isEmpty(clearRitId)) {
                        clearResult.put("code", 1);
                        clearResult.put("msg", "success");
                        // Preview ads are cleared only for a non-empty id; an empty id only
                        // produces the 10000 reply.
                        ConfigStore.clearPreviewAds(this.context, clearRitId);
                    } else {
                        clearResult.put("code", 10000);
                        clearResult.put("msg", "ritId is null");
                    }
                } else {
                    clearResult.put("code", 10001);
                    clearResult.put("msg", "params is null");
                }
                return clearResult;
        }
    }


}
