/*
 * Carries the result fields of one login callback and can turn its return codes and messages into
 * JSON text.
 */
package oauth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flags and return codes every Baidu OAuth result carries.
 */
public class BdOauthBaseResult extends OauthResult {
    public boolean isDegrade;
    public boolean isVisibleAuth;
    public boolean isInstallBdApp;
    public boolean isPassNewVersion;
    public int code;
    public int retCode;
    public int retSubCode;
    public String retSubMsg;
    public String retMsg;

    public String retMsg() {
        return retMsg;
    }

    /**
     * The return codes and messages as a JSON object.
     */
    public String toJsonString() {
        // org.json's put with a null value removes the key, so a null retMsg or retSubMsg is left
        // out of the output instead of written as null. If put throws, the keys added before it
        // are still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("retCode", retCode);
            json.put("retMsg", retMsg);
            json.put("retSubCode", retSubCode);
            json.put("retSubMsg", retSubMsg);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
