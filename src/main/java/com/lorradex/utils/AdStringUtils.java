/*
 * Static helpers around ad SDK version strings and ad gating: extractVersion pulls a version token
 * out of a message, appendSdkSuffix tags a version for two networks, and isAdAllowed combines the
 * SDK config switch with connectivity checks. The class is abstract and has only static members.
 */
package com.lorradex.utils;

import android.text.TextUtils;

import com.lorradex.annotation.ClassMetadata;
import com.lorradex.common.ContextUtils;
import com.lorradex.sdk.AdSdk;

import java.util.ArrayList;

@ClassMetadata(version = {0, 1, 1529, 35})
public abstract class AdStringUtils {

    /**
     * 从前往后解析直到第一数字
     *
     */
    public static String extractVersion(String platform, String message) {
        // A null or empty message gives "" for every platform.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        // For "pangle" the version sits between the first colon and "message:", e.g. "ver:5.1
        // message:ok" gives "5.1"; with no colon before "message:" the result is "".
        if (TextUtils.equals(platform, "pangle")) {
            String[] split_1 = message.split("message:");
            if (split_1 != null && split_1.length > 0) {
                String s = split_1[0];
                if (!TextUtils.isEmpty(s)) {
                    String[] split = s.trim().split(":");
                    if (split != null && split.length >= 2) {
                        String ss = split[1];
                        if (TextUtils.isEmpty(ss)) {
                            return "";
                        } else {
                            return ss.trim();
                        }
                    }
                }
            }
            return "";
        }
        // For other platforms, the first run of consecutive digits is returned as soon as a
        // non-digit ends it, e.g. "v4.3.0" gives "4" and "abc" gives "".
        ArrayList<String> tempList = new ArrayList<>();
        StringBuilder temp = new StringBuilder();
        char[] chars = message.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char com_char = chars[i];
            if (com_char >= '0' && com_char <= '9') {
                temp = temp.append(com_char);
                if (i == chars.length - 1) {
                    tempList.add(temp.toString());
                    break;
                }
            } else {
                if (temp.length() > 0) {
                    tempList.add(temp.toString());
                    temp.delete(0, temp.length());
                }
            }
            if (tempList.size() > 0) {
                return tempList.get(0);
            }
        }
        // Reached only with no digits, or with a digit run that ends the message, so the join
        // yields that single run: "sdk12" gives "12", and no digits gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (String data : tempList) {
            stringBuilder.append(data);
            stringBuilder.append("_");
        }
        int length = stringBuilder.length();
        if (length > 0) {
            stringBuilder.delete(length - 1, length);
        }
        return stringBuilder.toString();
    }

    public static String appendSdkSuffix(String adn, String adSdkVer, String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return adSdkVer;
        }
        // Only "gdt" and "pangle" get the suffix, e.g. "4.5" with "beta" gives "4.5_beta"; other
        // networks, and an empty suffix for any network, return adSdkVer unchanged.
        if (TextUtils.equals(adn, "gdt") || TextUtils.equals(adn, "pangle")) {
            return adSdkVer + "_" + suffix;
        } else {
            return adSdkVer;
        }
    }

    public static boolean isAdAllowed() {
        boolean isWifi = ContextUtils.isWifi(AdSdk.getContext());
        boolean isCellular = ContextUtils.isCellular(AdSdk.getContext());
        // Ads are allowed only when the SDK config is enabled and either ContextUtils.isWifi or
        // isCellular is true; both network checks run before the config is read.
        return AdSdk.getConfig().isEnabled() && (isWifi || isCellular);
    }

}
