/*
 * Fixed answers for plugin queries: every version lookup returns "none", findPlugin returns null,
 * and isReady only checks that a context was given.
 */
package tools.plugin;

import android.content.Context;

/**
 * Plugin lookups of the tools. This app loads no plugins, so every plugin reads as not installed.
 */
public final class PluginUtils {
    public static final String NOT_INSTALLED = "none";

    public static String getVersion(String packageName) {
        return NOT_INSTALLED;
    }

    public static String getLiveApiVersion() {
        return NOT_INSTALLED;
    }

    public static boolean isReady(Context context) {
        return context != null;
    }

    public static Object findPlugin(String packageName) {
        return null;
    }
}
