/*
 * Completes a rit preview request from PreviewDataHandler's non-zero mode. A non-null config is
 * saved through ConfigStore under the rit id, image mode and extra, then answered with code 1. A
 * null config or an error is answered with an error code and message. Unlike
 * PreviewConfigCallback, it keeps no save record in preferences.
 */
package app.debug;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigCallback;
import config.ConfigResult;
import app.ads.ConfigStore;

public final class PreviewRequestCallback extends ConfigCallback {
   public final PreviewDataHandler handler;
   public final JSONObject response;
   public final String ritId;
   public final String imageMode;
   public final String previewExtra;

   public PreviewRequestCallback(PreviewDataHandler handler, JSONObject response, String ritId,
		   String imageMode, String previewExtra) {
      this.handler = handler;
      this.response = response;
      this.ritId = ritId;
      this.imageMode = imageMode;
      this.previewExtra = previewExtra;
   }

   @Override
   public final void onError(int code, String message) {
      JSONObject response = this.response;
      try {
         // JSON errors are ignored; the response is sent regardless.
         response.put("code", code);
         response.put("msg", message);
      } catch (JSONException ignored) {
      }

      this.handler.respond(response);
   }

   @Override
   public final void onSuccess(ConfigResult result) {
      JSONObject data = result.data;
      PreviewDataHandler handler = this.handler;
      JSONObject response = this.response;

      if (data != null) {
         try {
            response.put("code", 1);
            response.put("msg", "success");
            ConfigStore.savePreviewAds(handler.context, this.ritId, this.imageMode, this.previewExtra, data);
         } catch (JSONException ignored) {
         }
      } else {
         // A null config becomes code -3, and return keeps respond from running a second time.
         this.onError(-3, "config is null");
         return;
      }

      handler.respond(response);
   }
}
