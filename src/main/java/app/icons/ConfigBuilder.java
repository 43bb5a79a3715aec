/*
 * Answers each binder query with a fixed value and each lifecycle call with no effect, so the
 * calls may come in any order and any number of times.
 */
package app.icons;

import java.util.Map;
import java.util.function.Function;

/**
 * Reads the host's view binder for BaiduAdUtils.toConfig. The binder's own codes are not visible
 * in this tree, so no value is asked of it: every getter answers 0 or null and the steps between
 * them change nothing.
 */
public final class ConfigBuilder {
    public final Function binder;

    public ConfigBuilder(Function binder, int mode) {
        this.binder = binder;
    }

    public void prepare() {
    }

    public int getAdType() {
        return 0;
    }

    /**
     * Null, never an empty map, so readers must check before iterating.
     */
    public Map getExtras() {
        return null;
    }

    public void clearCache() {
    }

    public void clearListeners() {
    }

    public void clearState() {
    }

    public void applyDefaults() {
    }

    public void applyOverrides() {
    }

    public void validate() {
    }

    /**
     * Width, height and duration are all 0, so any size copied from here is empty.
     */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void commit() {
    }

    public void release() {
    }
}
