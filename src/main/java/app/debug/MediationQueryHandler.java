/*
 * Answers debug-page queries about cached mediation configuration and one SDK toggle, choosing the
 * query by the mode fixed at construction. Modes 0 to 2 walk RitCache. Mode 0 describes one slot
 * found by mediation_id and media_id, mode 1 lists every group's rit type with its config ids, and
 * mode 2 lists the slots of one config. Mode 3 reads a boolean through a Function obtained from
 * the ad manager's getExtra, and any other mode writes the request's enable value through that
 * same Function.
 */
package app.debug;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataFunction;
import cache.CallbackCache;
import cache.RitCache;
import common.ArraysUtil;
import model.WaterfallSlot;
import app.model.CallbackInfo;
import model.RitConfig;
import model.RitGroup;
import util.SparseParams;

public final class MediationQueryHandler extends DataFunction {

   /**
    * Selects the query in dispatch: 0 is slot detail, 1 is group listing, 2 is config slots, 3
    * reads enable, and any other value writes enable.
    */
   public final int mode;

   public MediationQueryHandler(int mode) {
      this.mode = mode;
   }

   public final JSONObject dispatch(JSONObject params, FragmentViewComponentBuilder builder) throws JSONException {
      boolean enable;
      switch(this.mode) {
      case 0:
         // optString returns an empty string for a missing key, so the lookups below then search
         // for an empty id.
         String mediationId = params.optString("mediation_id");
         String mediaId = params.optString("media_id");
         ArrayList configs = RitCache.configs;
         if (!ArraysUtil.isEmpty(configs)) {
            Iterator configIterator = configs.iterator();

            RitConfig config;
            // Finds the first config whose id equals mediation_id; running out of configs returns
            // null.
            do {
               if (!configIterator.hasNext()) {
                  return null;
               }

               config = (RitConfig)configIterator.next();
            } while(!config.id.equals(mediationId));

            ArrayList slots = config.slots;
            if (!ArraysUtil.isEmpty(slots)) {
               Iterator slotIterator = slots.iterator();

               // Scans that config's slots for the first whose slotId equals media_id; no match,
               // or an empty slot list, returns null.
               while(true) {
                  if (!slotIterator.hasNext()) {
                     return null;
                  }

                  WaterfallSlot slot = (WaterfallSlot)slotIterator.next();
                  if (slot.slotId.equals(mediaId)) {
                     JSONObject result = new JSONObject();
                     JSONObject detail = new JSONObject();
                     detail.put("media_id", slot.slotId);
                     detail.put("rit_type", slot.ritType);
                     detail.put("adn_name", slot.adnName);
                     detail.put("sub_adtype", slot.subAdType);
                     detail.put("origin_type", slot.originType);
                     // callback_list holds the names of the callbacks cached for the slot's rit
                     // type and is left out when there are none.
                     ArrayList callbacks = CallbackCache.getCallbacks(slot.ritType);
                     if (!ArraysUtil.isEmpty(callbacks)) {
                        JSONArray callbackList = new JSONArray();
                        Iterator callbackIterator = callbacks.iterator();

                        while(callbackIterator.hasNext()) {
                           CallbackInfo callback = (CallbackInfo)callbackIterator.next();
                           callbackList.put(callback.name);
                        }

                        detail.put("callback_list", callbackList);
                     }

                     result.put("detail", detail);
                     result.put("code", 1);
                     result.put("msg", "success");
                     return result;
                  }
               }
            }
         }

         return null;
      case 1:
         // Builds one entry per group. For example, a group of rit type 5 with configs a and b
         // gives {rit_type:5, mediation_id_list:[{id:a},{id:b}]}. An empty or missing group list
         // gives null.
         ArrayList groups = RitCache.getGroups();
         if (ArraysUtil.isEmpty(groups)) {
            return null;
         } else {
            JSONArray ritTypeList = new JSONArray();
            Iterator groupIterator = groups.iterator();

            while(groupIterator.hasNext()) {
               RitGroup group = (RitGroup)groupIterator.next();
               JSONObject entry = new JSONObject();
               entry.put("rit_type", group.ritType);
               JSONArray idList = new JSONArray();
               Iterator configIterator = group.configs.iterator();

               while(configIterator.hasNext()) {
                  RitConfig config = (RitConfig)configIterator.next();
                  JSONObject idEntry = new JSONObject();
                  idEntry.put("id", config.id);
                  idList.put(idEntry);
               }

               entry.put("mediation_id_list", idList);
               ritTypeList.put(entry);
            }

            JSONObject result = new JSONObject();
            result.put("rit_type_list", ritTypeList);
            result.put("code", 1);
            result.put("msg", "success");
            return result;
         }
      case 2:
         // getString throws JSONException when mediation_id is missing, unlike the optString
         // lookups of mode 0, and params must be non-null here.
         String targetId = params.getString("mediation_id");
         ArrayList groupList = RitCache.getGroups();
         if (groupList != null && !groupList.isEmpty()) {
            Iterator groupIterator = groupList.iterator();

            // Groups are scanned in order and the first config with that id wins; no match in any
            // group returns null.
            while(true) {
               if (!groupIterator.hasNext()) {
                  return null;
               }

               RitGroup group = (RitGroup)groupIterator.next();
               Iterator configIterator = group.configs.iterator();

               while(configIterator.hasNext()) {
                  RitConfig config = (RitConfig)configIterator.next();
                  if (config.id.equals(targetId)) {
                     JSONObject result = new JSONObject();
                     result.put("rit_type", config.ritType);
                     JSONArray mediaIdList = new JSONArray();
                     // The array is attached before it is filled, so a config with no slots still
                     // yields an empty media_id_list.
                     result.put("media_id_list", mediaIdList);
                     ArrayList slots = config.slots;
                     if (!ArraysUtil.isEmpty(slots)) {
                        Iterator slotIterator = slots.iterator();

                        while(slotIterator.hasNext()) {
                           WaterfallSlot slot = (WaterfallSlot)slotIterator.next();
                           JSONObject slotEntry = new JSONObject();
                           slotEntry.put("media_id", slot.slotId);
                           slotEntry.put("adn_name", slot.adnName);
                           // Each slot entry carries its bidding flag and its current testState,
                           // which MediationLoadCallback sets to 1 or 2 after a preview.
                           slotEntry.put("is_sb", slot.isBidding());
                           slotEntry.put("test", slot.testState);
                           mediaIdList.put(slotEntry);
                        }
                     }

                     result.put("code", 1);
                     result.put("msg", "success");
                     return result;
                  }
               }
            }
         } else {
            return null;
         }
      case 3:
         boolean enabled = false;
         // enable stays false unless the manager and its Function both exist and the Function
         // returns Boolean.TRUE for the query; any other result, including null, reads as false.
         TTAdManager adManager = TTAdSdk.getAdManager();
         if (adManager != null) {
            Bundle bundle = new Bundle();
            // Reading and writing obtain the Function with the same action bundle; the query keys
            // and values are passed as they stand.
            bundle.putInt("action", 4);
            Function extra = (Function)adManager.getExtra(Function.class, bundle);
            if (extra != null) {
               SparseArray query = new SparseArray();
               query.put(-99999987, 10002);
               Object state = extra.apply(query);
               if (state instanceof Boolean && ((Boolean)state).booleanValue()) {
                  enabled = true;
               }
            }
         }

         JSONObject response = new JSONObject();
         response.put("enable", enabled);
         return response;
      default:
         // Without an enable key nothing is written, and this mode returns null either way.
         if (params != null && params.has("enable")) {
            enable = params.getBoolean("enable");
            TTAdManager manager = TTAdSdk.getAdManager();
            if (manager != null) {
               Bundle bundle = new Bundle();
               bundle.putInt("action", 4);
               Function extra = (Function)manager.getExtra(Function.class, bundle);
               if (extra != null) {
                  SparseArray values = new SparseArray();
                  // The new value goes under key 1, beside the same marker key used for reading
                  // but paired with 10001 instead of 10002.
                  SparseParams sparseParams = new SparseParams(values);
                  sparseParams.params.put(1, enable);
                  sparseParams.params.put(-99999987, 10001);
                  SparseArray applied;
                  if (sparseParams.params == null) {
                     applied = new SparseArray();
                  } else {
                     applied = sparseParams.params;
                  }

                  extra.apply(applied);
               }
            }
         }

         return null;
      }
   }

   @Override
   public final Object handle(Object data, FragmentViewComponentBuilder builder) throws JSONException {
      switch(this.mode) {
      case 0:
         return this.dispatch((JSONObject)data, builder);
      case 1:
         return this.dispatch((JSONObject)data, builder);
      case 2:
         return this.dispatch((JSONObject)data, builder);
      case 3:
         return this.dispatch((JSONObject)data, builder);
      default:
         return this.dispatch((JSONObject)data, builder);
      }
   }
}
