/*
 * Builds the JSON detail for one ad network's integration status. It fills in the app id and key,
 * the SDK version and the adapter version, each with a support flag and a tip string, plus a
 * manifest flag. The result is wrapped under "detail" with code 1 and "success". The sdkOk and
 * adapterOk fields are set as side effects of convert and can still be read after it returns. When
 * config is null, detail is an empty object but code and msg are still set.
 */
package app.debug;

import android.content.Context;
import android.text.TextUtils;

import app.ui.listeners.FragmentViewComponentBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.AdapterInfo;

import model.AdnInfo;

import app.data.relation.MediationUtilsKt;

import converter.Converter;

import app.util.AdnChecker;

public final class AdapterInfoConverter extends Converter {

    /**
     * Written only by convert and false before the first call; it drives both the "adapter" flag
     * and the adapter tip text.
     */
    public boolean adapterOk;
    public final AdnInfo config;
    public final Context context;
    /**
     * Set in either SDK branch of convert; true is reported as 1 and false as 2, and it also picks
     * the adn_tip text.
     */
    public boolean sdkOk;

    public AdapterInfoConverter(AdnInfo config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public final Object convert(Object root, FragmentViewComponentBuilder builder) throws JSONException {
        JSONObject info = new JSONObject();
        JSONObject json = new JSONObject();
        AdnInfo adnInfo = this.config;
        if (adnInfo != null) {
            String appId = adnInfo.appId;
            // A null or empty id becomes "-", so the key is always present; app_key below follows
            // the same rule.
            info.put("app_id", TextUtils.isEmpty(appId) ? "-" : appId);
            String appKey = adnInfo.appKey;
            info.put("app_key", TextUtils.isEmpty(appKey) ? "-" : appKey);
            // Networks whose manifest cannot be checked take their SDK version from the registered
            // AdapterInfo; all others query getAdnVersion by name.
            boolean manifestUnchecked = AdnChecker.isManifestCheckUnsupported(adnInfo.adnName);
            AdapterInfo adapterInfo = AdnChecker.getAdapterInfo(adnInfo.adnName);
            String adnVersion;
            // A registered AdapterInfo supplies the SDK version directly and counts as supported.
            // Without one, the version is looked up by name and range-checked by
            // isAdnVersionSupported.
            if (manifestUnchecked) {
                if (adapterInfo != null) {
                    this.sdkOk = true;
                    adnVersion = (String) adapterInfo.adnVersion;
                } else {
                    this.sdkOk = false;
                    // The fixed placeholder stands in for the version, so adn_version is never
                    // empty when sdkOk is false for lack of a version.
                    adnVersion = "未找到";
                }
            } else {
                adnVersion = AdnChecker.getAdnVersion(adnInfo.adnName);
                if (!TextUtils.isEmpty(adnVersion)) {
                    // A non-empty version is range-checked for this network, and sdkOk takes that
                    // result directly.
                    this.sdkOk = MediationUtilsKt.isAdnVersionSupported(adnInfo.adnName, adnVersion);
                } else {
                    this.sdkOk = false;
                    adnVersion = "未找到";
                }
            }
            info.put("adn_version", adnVersion);
            // The adapter version keeps the placeholder unless one of the branches below finds a
            // version.
            String adapterVersions = "未找到";
            // Repeats the SDK decision for the adapter. In both branches the version comes from
            // the registered AdapterInfo, but only the checked branch also range-checks it.
            boolean adapterManifestUnchecked = AdnChecker.isManifestCheckUnsupported(adnInfo.adnName);
            AdapterInfo registeredAdapter = AdnChecker.getAdapterInfo(adnInfo.adnName);
            if (adapterManifestUnchecked) {
                if (registeredAdapter != null) {
                    this.adapterOk = true;
                    adapterVersions = (String) registeredAdapter.adapterVersion;
                } else {
                    this.adapterOk = false;
                }
            } else {
                AdapterInfo adapterInfo2 = AdnChecker.getAdapterInfo(adnInfo.adnName);
                // A missing AdapterInfo is treated as an empty version, so it lands in the false
                // branch and keeps the placeholder.
                String adapterVersion = adapterInfo2 == null ? "" : (String) adapterInfo2.adapterVersion;
                if (!TextUtils.isEmpty(adapterVersion)) {
                    this.adapterOk = MediationUtilsKt.isAdapterVersionSupported(adnInfo.adnName, adapterVersion);
                    adapterVersions = adapterVersion;
                } else {
                    this.adapterOk = false;
                }
            }
            info.put("adapter_version", adapterVersions);
            // For example, adapterOk true and sdkOk false give adapter 1 and sdk 2.
            info.put("adapter", this.adapterOk ? 1 : 2);
            info.put("sdk", this.sdkOk ? 1 : 2);
            // Starts at 2 and becomes 1 only when the network supports manifest checking and the
            // manifest is configured, so unsupported networks also report 2 here.
            int manifest = 2;
            if (!AdnChecker.isManifestCheckUnsupported(adnInfo.adnName)) {
                if (AdnChecker.isManifestConfigured(this.context, adnInfo.adnName)) {
                    manifest = 1;
                }
            }
            info.put("manifest", manifest);
            // Both tips are derived from the flags set above, so they always agree with the "sdk"
            // and "adapter" values.
            info.put("adn_tip", this.sdkOk ? "版本号在支持范围内" : "版本号不在支持范围");
            info.put("adapter_tip", this.adapterOk ? "版本号在支持范围内" : "版本号不在支持范围");

        }
        // Code 1 and "success" are written whether or not config was present.
        json.put("detail", info);
        json.put("code", 1);
        json.put("msg", "success");
        return json;
    }

}
