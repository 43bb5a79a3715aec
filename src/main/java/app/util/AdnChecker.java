/*
 * Answers integration questions for an ad network key from a fixed table of class names. It loads
 * adapter and SDK classes by name and asks the package manager whether a declared activity exists.
 */
package app.util;

import android.content.Context;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.HashMap;

import adapter.AdapterInfo;

/**
 * Integration checks for one ad network by key ("pangle", "gdt", "baidu"): whether its adapter and
 * SDK classes load and whether the app declares the SDK's activity. Other keys cannot be checked.
 */
public final class AdnChecker {
    /** The versions each network's adapter registered, by key. */
    public static final HashMap<String, AdapterInfo> adapterInfos = new HashMap<>();

    /**
     * Returns the adapter class, then the SDK class, then the activity to look for in the manifest
     * (null where none is checked). Unknown keys give null.
     */
    private static String[] classes(String adnKey) {
        if ("pangle".equals(adnKey)) {
            return new String[]{"mediation.base.MediationAdapterBase", "com.bytedance.sdk.openadsdk.TTAdSdk", null};
        } else if ("gdt".equals(adnKey)) {
            return new String[]{"mediation.MediationAdapter", "com.qq.e.comm.managers.GDTAdSdk", "com.qq.e.ads.ADActivity"};
        } else if ("baidu".equals(adnKey)) {
            return new String[]{"bridge.AdBridge", "com.baidu.mobads.sdk.api.AdSettings", "com.baidu.mobads.sdk.api.AppActivity"};
        }
        return null;
    }

    /**
     * Class.forName also runs static initialisers. Because Throwable is caught, a linkage or
     * initialiser error counts as not loaded rather than crashing.
     */
    private static boolean loads(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean hasAdapter(String adnKey) {
        String[] names = classes(adnKey);
        return names != null && loads(names[0]);
    }

    public static boolean hasSdk(String adnKey) {
        String[] names = classes(adnKey);
        return names != null && loads(names[1]);
    }

    public static boolean isManifestCheckUnsupported(String adnKey) {
        String[] names = classes(adnKey);
        // True for unknown keys and for keys whose table entry has no activity.
        return names == null || names[2] == null;
    }

    /**
     * Call only when isManifestCheckUnsupported is false. getActivityInfo throws
     * NameNotFoundException when the activity is not declared for this app's package.
     */
    public static boolean isManifestConfigured(Context context, String adnKey) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, classes(adnKey)[2]), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static AdapterInfo getAdapterInfo(String adnKey) {
        return adapterInfos.get(adnKey);
    }

    public static String getAdnVersion(String adnKey) {
        AdapterInfo info = adapterInfos.get(adnKey);
        // Null when no adapter registered under the key; otherwise adnVersion cast to String.
        return info == null ? null : (String) info.adnVersion;
    }
}
