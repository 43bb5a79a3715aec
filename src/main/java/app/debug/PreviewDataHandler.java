/*
 * Starts a preview-config request from a bridge call and hands the result to a callback that sends
 * the response. Mode 0 requests the config by sub_rit_id and sub_adtype_csj and uses
 * PreviewConfigCallback, which also records the save under rit_id. Any other mode requests by
 * rit_id and rit_type and uses PreviewRequestCallback. Both modes answer code 10000 at once when
 * params are null.
 */
package app.debug;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataHandler;
import common.ArraysUtil;

public final class PreviewDataHandler extends DataHandler {

    /**
     * Used by the callbacks to save the returned config and, in mode 0, to open shared
     * preferences.
     */
    public final Context context;

    public final int mode;

    public PreviewDataHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void handle(Object object, FragmentViewComponentBuilder builder) throws JSONException {
        switch (mode) {
            case 0:
                this.dispatch((JSONObject) object);
                break;
            default:
                this.dispatch((JSONObject) object);
                break;
        }
    }

    public final void dispatch(JSONObject object) throws JSONException {
        switch (mode) {
            case 0:
            {
                // The callback fills and sends this same obj, so no response is sent here on the
                // normal path.
                JSONObject obj = new JSONObject();
                if (object != null) {
                    String ritId = object.optString("rit_id");
                    object.optString("rit_type");
                    String subRitId = object.optString("sub_rit_id");
                    String subAdType = object.optString("sub_adtype_csj");
                    String imageMode = object.optString("image_mode");
                    String previewExtra = object.optString("preview_extra");
                    // rit_id is passed only as the callback's cache key, not as the id requested;
                    // missing keys become empty strings.
                    ArraysUtil.requestPreviewConfig(subRitId, subAdType, imageMode, previewExtra, new PreviewConfigCallback(this, obj, subRitId, imageMode, previewExtra, ritId));
                    break;
                }

                // Null params are answered at once with code 10000.
                obj.put("code", 10000);
                obj.put("msg", "params is null");
                respond(obj);
                break;
            }

            default:
            {
                JSONObject obj = new JSONObject();
                if (object != null) {
                    String ritId = object.optString("rit_id");
                    String ritType = object.optString("rit_type");
                    String imageMode = object.optString("image_mode");
                    String previewExtra = object.optString("preview_extra");
                    // Here the config is requested by rit_id itself, and no save record is kept in
                    // preferences.
                    ArraysUtil.requestPreviewConfig(ritId, ritType, imageMode, previewExtra, new PreviewRequestCallback(this, obj, ritId, imageMode, previewExtra));
                    break;
                }

                obj.put("code", 10000);
                obj.put("msg", "params is null");
                respond(obj);
                break;
            }
        }
    }
}
