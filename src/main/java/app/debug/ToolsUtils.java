package app.debug;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.vendor.core.TypeProvider;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.AdapterInfo;

import ads.ResetStateAction;

public abstract class ToolsUtils {

    /**
     * This also assigns the id to the view, so the view gets its id even when the returned params
     * are not used.
     */
    public static LinearLayout.LayoutParams createLayoutParams(TextView view, int id, int width, int height) {
        view.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * This closes the group that is currently open before opening one keyed by key, so the caller
     * must have a replaceable group open.
     */
    public static Object rememberValue(Composer composer, int key) {

        composer.endReplaceableGroup();
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    public static HashMap singleEntryMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    // Puts the pair into json, appends json to log and hands back a fresh object for the next pair.
    public static JSONObject putAndRecord(JSONObject json, String key, String value, JSONArray log) throws JSONException {
        // JSONObject.put returns the same object, so the log holds json itself, and any later
        // change to json shows up in the log.
        log.put(json.put(key, value));
        return new JSONObject();
    }

    public static ResetStateAction rememberLazyState(MutableState state, int value, Composer composer) {
        ResetStateAction resetStateAction = new ResetStateAction(state, value);
        composer.updateRememberedValue(resetStateAction);
        return resetStateAction;

    }

    /**
     * Any non-null argument throws ClassCastException; only null passes.
     */
    public static void ensureNull(AdapterInfo poolInfo) {
        if (poolInfo != null)
            throw new ClassCastException();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null type matches a null adn type.
     */
    public static boolean isAdnType(TypeProvider holder, String type) {
        return TextUtils.equals(holder.getItem().getType(), type);

    }
}
