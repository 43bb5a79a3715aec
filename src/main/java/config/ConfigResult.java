/*
 * Holds the answer's "data" object, null when the answer had none.
 */
package config;

import org.json.JSONObject;

/**
 * A preview config as the server returned it.
 */
public final class ConfigResult {
    public JSONObject data;
}
