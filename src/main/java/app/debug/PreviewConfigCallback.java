/*
 * Completes a sub-rit preview request from PreviewDataHandler mode 0. On success it stores the
 * returned ad config through ConfigStore, writes a record of the saved sub_rit_id and save time
 * under the cache key in shared preferences, and answers with code 1. On an error or a null config
 * it answers with the given code and message. Every path ends in exactly one handler.respond call
 * with the shared response object.
 */
package app.debug;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigCallback;
import config.ConfigResult;
import app.ads.ConfigStore;

public final class PreviewConfigCallback extends ConfigCallback {
   public final PreviewDataHandler handler;
   public final JSONObject response;
   public final String subRitId;
   public final String imageMode;
   public final String previewExtra;
   /**
    * Preference key under which the save record is written; PreviewDataHandler passes the
    * request's rit_id here.
    */
   public final String cacheKey;

   public PreviewConfigCallback(PreviewDataHandler handler, JSONObject response, String subRitId, String imageMode,
		   String previewExtra, String cacheKey) {
      this.handler = handler;
      this.response = response;
      this.subRitId = subRitId;
      this.imageMode = imageMode;
      this.previewExtra = previewExtra;
      this.cacheKey = cacheKey;
   }

   @Override
   public final void onError(int code, String message) {
      JSONObject response = this.response;

      try {
         // A failed put is ignored and the response is still sent, possibly without code or msg.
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
      JSONObject saveInfo;
      if (data != null) {
         try {
            response.put("code", 1);
            response.put("msg", "success");
            ConfigStore.savePreviewAds(handler.context, this.subRitId, this.imageMode, this.previewExtra, data);
            // preferences is created lazily in "tools_pre_view_name" with MODE_PRIVATE on first use.
            if (ConfigStore.prefs == null) {
               ConfigStore.prefs = handler.context.getSharedPreferences("tools_pre_view_name", Context.MODE_PRIVATE);
            }

            saveInfo = new JSONObject();
            saveInfo.put("sub_rit_id", this.subRitId);
            // The record is stored as a JSON string such as
            // {"sub_rit_id":"x","save_time":1700000000000} and replaces any earlier record under
            // the same key.
            saveInfo.put("save_time", System.currentTimeMillis());
            ConfigStore.prefs.edit().putString(this.cacheKey, saveInfo.toString()).apply();
         } catch (JSONException ignored) {
         }
      } else {
         // A null config is reported as code -3 through onError, which responds itself, so
         // returning here keeps respond from running twice.
         this.onError(-3, "config is null");
         return;
      }

      handler.respond(response);
   }
}
