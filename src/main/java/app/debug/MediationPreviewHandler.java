/*
 * Handles a bridge request to preview one waterfall slot. It records the request's media_id and
 * asks the adapter to load an ad for that slot. A MediationLoadCallback reports the results back
 * through this handler's ritQuery bridge and detail activity. The callbackSent flag is shared with
 * that callback so the request is answered once.
 */
package app.debug;

import android.app.Activity;
import android.content.Context;

import com.bytedance.tools.ui.webview.MediationRitDetailActivity;

import org.json.JSONObject;

import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataHandler;
import jsbridge.JsBridge;
import mediation.base.MediationAdapterBase;
import model.WaterfallSlot;

public final class MediationPreviewHandler extends DataHandler {

   public final WaterfallSlot adnInfo;
   public final MediationAdapterBase adnLoader;
   /**
    * Set by MediationLoadCallback just before it calls respond; volatile, so a write made on one
    * thread is seen by a later callback on any other thread.
    */
   public volatile boolean callbackSent = false;
   public final Context context;
   public final MediationRitDetailActivity detailActivity;
   public String mediaId;
   public final JsBridge ritQuery;

   /**
    * context comes from the first activity argument and detailActivity from the last; they are
    * stored separately and may be the same object.
    */
   public MediationPreviewHandler(MediationRitDetailActivity activity, 
                                  JsBridge jsBridge, WaterfallSlot adSlot, MediationAdapterBase adapter,
                                  MediationRitDetailActivity host) {
      this.context = activity;
      this.ritQuery = jsBridge;
      this.adnInfo = adSlot;
      this.adnLoader = adapter;
      this.detailActivity = host;
   }

   @Override
   public final void handle(Object mediaIdData, FragmentViewComponentBuilder builder) {
      JSONObject params = (JSONObject)mediaIdData;
      // Without a context or params nothing happens, and this handler sends no response.
      if (this.context != null) {
         if (params != null) {
               this.mediaId = params.optString("media_id");
               params.optString("mediation_id");

               MediationAdapterBase adapter = this.adnLoader;
            if (adapter != null) {
                  Activity activity = (Activity) this.context;
                  WaterfallSlot adSlot = this.adnInfo;
                  MediationLoadCallback listener = new MediationLoadCallback(this);

                  // The context is cast to Activity, so it must be one. The adapter loads adSlot
                  // with the arguments 0 and 1 as given, and results arrive through the listener.
                  adapter.loadAdWhenReady(activity, adSlot, 0, 1, listener);
            }
         }
      }
   }
}
