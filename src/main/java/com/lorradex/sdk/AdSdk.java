/*
 * Holds one static context, null until something assigns it, and one shared Config whose enabled
 * flag starts false; the getters return these fields directly.
 */
package com.lorradex.sdk;

import android.content.Context;

/**
 * The ad helpers' context and config switch.
 */
public final class AdSdk {
    public static Context context;
    public static final Config config = new Config();

    private AdSdk() {
    }

    public static Context getContext() {
        return context;
    }

    public static Config getConfig() {
        return config;
    }

    public static final class Config {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
