/*
 * A mutable holder with public fields: the ints start at 0 and extras at null until a reader fills
 * them.
 */
package app.icons;

import java.util.Map;

/**
 * What the Baidu adapter takes from the host's view binder (8071): the ad type, size and duration,
 * the extras, and the ids of the logo and media containers in the bound layout.
 */
public final class ConfigResult {
    public int adType;
    public int width;
    public int height;
    public int duration;
    public Map extras;
    public int logoContainerId;
    public int mediaContainerId;
}
