/*
 * A typed, read-only view over a SparseArray of slot values. Each getter reads one key constant
 * through read, casts the result and unboxes primitives. Object-typed getters hand back whatever
 * is stored, while the String, Map and primitive getters depend on castOrDefault to match the
 * requested class.
 */
package app.icons;

import android.util.SparseArray;

import app.compat.DefaultValues;

import java.util.Map;

/**
 * The slot of one load request, as the mediation host sends it under key 8424: read-only values
 * under the keys below. A missing or wrong-type value reads as the getter's default.
 */
public final class AdSlotConfig {
    /**
     * Keys 1 to 22 each belong to one getter; getAdUnitId shares KEY_SLOT_ID through getSlotId.
     */
    public static final int KEY_SLOT_ID = 1;
    public static final int KEY_POS_ID = 2;
    public static final int KEY_LISTENER = 3;
    public static final int KEY_EXTRA_MAP = 4;
    public static final int KEY_EXTRA_DATA = 5;
    public static final int KEY_EXPRESS = 6;
    public static final int KEY_EXPRESS_WIDTH = 7;
    public static final int KEY_AD_COUNT = 8;
    public static final int KEY_MIN_VIDEO_DURATION = 9;
    public static final int KEY_MAX_VIDEO_DURATION = 10;
    public static final int KEY_VIDEO_OPTION = 11;
    public static final int KEY_ORIGIN_TYPE = 12;
    public static final int KEY_APP_SID = 13;
    public static final int KEY_MUTED = 14;
    public static final int KEY_REQUEST_OBJECT = 15;
    public static final int KEY_CACHE_VIDEO_ONLY_WIFI = 16;
    public static final int KEY_WIDTH = 17;
    public static final int KEY_HEIGHT = 18;
    public static final int KEY_USE_SURFACE_VIEW = 19;
    public static final int KEY_SHOW_DIALOG_ON_SKIP = 20;
    public static final int KEY_USER_ID = 21;
    public static final int KEY_LOCAL_EXTRA = 22;

    private final SparseArray values;

    /**
     * A null array becomes an empty one, so every getter then answers its default instead of
     * failing on values.
     */
    public AdSlotConfig(SparseArray values, int unused) {
        this.values = values != null ? values : new SparseArray();
    }

    private Object read(int key, Class<?> type, Object defaultValue) {
        // SparseArray.get returns null for an absent key, and that null, the wanted class and the
        // fallback all go to castOrDefault.
        return DefaultValues.castOrDefault(values.get(key), type, defaultValue);
    }

    /** The mediation ad unit id. */
    public String getSlotId() {
        return (String) read(KEY_SLOT_ID, String.class, null);
    }

    /** The GDT placement id. */
    public String getPosId() {
        return (String) read(KEY_POS_ID, String.class, null);
    }

    /** The host's listener for this load's reports. */
    public Object getListener() {
        return read(KEY_LISTENER, Object.class, null);
    }

    /**
     * Raw Map type, so the entry types are not checked at this point.
     */
    public Map getExtraMap() {
        return (Map) read(KEY_EXTRA_MAP, Map.class, null);
    }

    public Object getExtraData() {
        return read(KEY_EXTRA_DATA, Object.class, null);
    }

    public boolean isExpressAd() {
        // Primitive getters unbox the cast result, so each passes a non-null default: false here,
        // and 0 for sizes and durations.
        return (Boolean) read(KEY_EXPRESS, Boolean.class, Boolean.FALSE);
    }

    public float getExpressWidth() {
        // The default 0.0f boxes to Float and matches the cast; an int literal 0 would box to
        // Integer and fail the Float cast.
        return (Float) read(KEY_EXPRESS_WIDTH, Float.class, 0.0f);
    }

    public int getAdCount() {
        // The default is 1, not 0: with nothing under KEY_AD_COUNT, the count reads as one.
        return (Integer) read(KEY_AD_COUNT, Integer.class, 1);
    }

    public int getMinVideoDuration() {
        return (Integer) read(KEY_MIN_VIDEO_DURATION, Integer.class, 0);
    }

    public int getMaxVideoDuration() {
        return (Integer) read(KEY_MAX_VIDEO_DURATION, Integer.class, 0);
    }

    public Object getVideoOption() {
        return read(KEY_VIDEO_OPTION, Object.class, null);
    }

    /** The kind of native ad asked for: 1 or 2 a feed ad, 3 an express ad. */
    public int getOriginType() {
        // Unset reads as 0, which is outside the 1 to 3 range listed above.
        return (Integer) read(KEY_ORIGIN_TYPE, Integer.class, 0);
    }

    /** The Baidu app sid of this slot, if it has its own. */
    public String getAppSid() {
        return (String) read(KEY_APP_SID, String.class, null);
    }

    public boolean isMuted() {
        return (Boolean) read(KEY_MUTED, Boolean.class, Boolean.FALSE);
    }

    /** The app's own request parameters object for the ad network, if any. */
    public Object getRequestObject() {
        return read(KEY_REQUEST_OBJECT, Object.class, null);
    }

    public boolean isCacheVideoOnlyWifi() {
        return (Boolean) read(KEY_CACHE_VIDEO_ONLY_WIFI, Boolean.class, Boolean.FALSE);
    }

    /** The ad network's unit id: the slot id. */
    public String getAdUnitId() {
        return getSlotId();
    }

    public int getWidth() {
        // Width and height default to 0 separately, so one may be set while the other reads 0.
        return (Integer) read(KEY_WIDTH, Integer.class, 0);
    }

    public int getHeight() {
        return (Integer) read(KEY_HEIGHT, Integer.class, 0);
    }

    public boolean isUseSurfaceView() {
        return (Boolean) read(KEY_USE_SURFACE_VIEW, Boolean.class, Boolean.FALSE);
    }

    public boolean isShowDialogOnSkip() {
        return (Boolean) read(KEY_SHOW_DIALOG_ON_SKIP, Boolean.class, Boolean.FALSE);
    }

    /** The user id a reward is verified for. */
    public String getUserId() {
        return (String) read(KEY_USER_ID, String.class, null);
    }

    public Map getLocalExtra() {
        return (Map) read(KEY_LOCAL_EXTRA, Map.class, null);
    }
}
