/*
 * Serves the rit list to the debug page and opens the preview detail screen for a chosen rit. Mode
 * 0 builds rit_ids and rit_info_map from cached mediation configs when useMediation is set.
 * Otherwise it builds them from the setting_rit table, whose rows it also hands to RitStore. Any
 * other mode starts ToolsAdPreviewDetailActivity for the request's rit_id and passes useMediation
 * along.
 */
package app.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.tools.ui.webview.ToolsAdPreviewDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.relation.MediationUtilsKt;
import app.ui.listeners.FragmentViewComponentBuilder;
import bridge.DataFunction;
import cache.RitCache;
import model.RitItem;
import model.WaterfallSlot;
import model.RitConfig;
import data.RitStore;

public final class RitInfoQueryHandler extends DataFunction {

    public final Context context;

    public final int mode;

    /**
     * Chooses the source of the rit list in mode 0, and is forwarded to the detail screen in other
     * modes.
     */
    public final boolean useMediation;

    public RitInfoQueryHandler(Context context, boolean useMediation, int mode) {
        this.mode = mode;
        this.context = context;
        this.useMediation = useMediation;
    }

    @Override
    public final Object handle(Object data, FragmentViewComponentBuilder builder) throws JSONException {
        switch (mode) {
            case 0:
                return dispatch((JSONObject) data, builder);

            default:
                return dispatch((JSONObject) data, builder);
        }
    }

    public final JSONObject dispatch(JSONObject request, FragmentViewComponentBuilder builder) throws JSONException {
        Cursor cursor = null;

        switch (mode) {
            case 0:
                if (context != null) {
                    // From the cache, a config is listed when at least one slot has adnName
                    // "pangle" and is not bidding. Each config appears once, with its rit type as
                    // slot_type and is_mediation 1, because the inner loop stops at its first such
                    // slot.
                    if (useMediation) {
                        JSONArray ids = new JSONArray();
                        JSONObject infoMap = new JSONObject();

                        // RitCache.configs and each config's slots are iterated without a null
                        // check, so both must be non-null here.
                        Iterator configIterator = RitCache.configs.iterator();
                        while (configIterator.hasNext()) {
                            RitConfig config = (RitConfig) configIterator.next();
                            Iterator slotIterator = config.slots.iterator();
                            while (slotIterator.hasNext()) {
                                WaterfallSlot slot = (WaterfallSlot) slotIterator.next();
                                if ("pangle".equals(slot.adnName) && !slot.isBidding()) {
                                    JSONObject info = new JSONObject();
                                    ids.put(config.id);
                                    infoMap.put(config.id, info);
                                    info.put("slot_type", config.ritType);
                                    info.put("is_mediation", 1);

                                    break;
                                }
                            }
                        }

                        JSONObject result = new JSONObject();
                        result.put("rit_ids", ids);
                        result.put("rit_info_map", infoMap);

                        return result;
                    }

                    ArrayList items = new ArrayList();
                    try {
                        // Rows come in ascending rit order, so rit_ids keeps that order.
                        cursor = storage.SettingsTables.query(this.context, "setting_rit", new String[]{"rit", "value"}, null, null, "rit ASC");
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                RitItem item = new RitItem();
                                item.rit = cursor.getString(cursor.getColumnIndex("rit"));
                                String value = cursor.getString(cursor.getColumnIndex("value"));
                                try {
                                    JSONObject valueJson = new JSONObject(value);
                                    // info is set only when value is JSON with a message that
                                    // decryptPayload turns into a non-empty string. Rows whose
                                    // value is not JSON are still listed, with info left unset.
                                    if (valueJson.has("message") && !TextUtils.isEmpty(MediationUtilsKt.decryptPayload(valueJson.optString("message")))) {
                                        item.info = new JSONObject(value);
                                    }
                                } catch (JSONException ignored) {
                                }
                                items.add(item);
                            }
                        }
                    } catch (Throwable e) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw e;
                    }
                    // RitStore.save runs only when a cursor was opened, and it receives the list
                    // even when it is empty.
                    if (cursor != null) {
                        cursor.close();
                        RitStore.save(items);
                    }

                    // An empty table makes mode 0 return null.
                    if (items.isEmpty()) {
                        break;
                    }
                    JSONArray ids = new JSONArray();
                    JSONObject infoMap = new JSONObject();

                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        RitItem item = (RitItem) it.next();

                        ids.put(item.rit);
                        // When item.info is null, put leaves no entry for that rit in the map,
                        // though the rit stays in rit_ids.
                        infoMap.put(item.rit, item.info);
                    }

                    JSONObject result = new JSONObject();
                    result.put("rit_ids", ids);
                    result.put("rit_info_map", infoMap);
                    return result;

                }
                // Without a context mode 0 returns null.
                break;

            default:
                // Other modes need a non-empty rit_id and a context that is an Activity to start
                // the screen; they return null in every case.
                if (request != null && request.has("rit_id")) {
                    String ritId = request.getString("rit_id");
                    if (!TextUtils.isEmpty(ritId)) {

                        Activity activity = (Activity) context;
                        if (activity != null) {
                            Intent intent = new Intent(activity, ToolsAdPreviewDetailActivity.class);
                            intent.putExtra("rit_id", ritId);
                            intent.putExtra("useMediation", useMediation);
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
        }

        return null;
    }

}
