/*
 * Holds an OAuth result whose payload is a JSON object.
 */
package oauth;

import org.json.JSONObject;

public final class BdOauthJsonResult extends BdOauthBaseResult {
    public JSONObject json;
}
