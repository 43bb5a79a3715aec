/*
 * Checks collections for emptiness and fetches a preview config over HTTP on a new thread. The
 * parsed "data" object or the error goes back to a ConfigCallback through MainHandler. previewUrl
 * is read at each request, so setting it before a call changes where that call goes.
 */
package common;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;

import org.json.JSONObject;

import config.ConfigCallback;
import config.ConfigResult;
import threading.MainHandler;

/**
 * Collection checks and the preview-config request for the tools' handlers.
 */
public final class ArraysUtil {
    /**
     * Where preview configs are fetched: the system property tools.preview.url, else this machine.
     */
    public static String previewUrl = System.getProperty("tools.preview.url",
            "http://127.0.0.1:8080/tools/preview_config");

    private ArraysUtil() {
    }

    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * GETs previewUrl off the main thread; a 200 answer's "data" object reaches onSuccess, any other
     * status onError(status, body), a failure onError(-1, message), all on the main thread.
     */
    public static void requestPreviewConfig(String id, String adType, String imageMode, String previewExtra,
            ConfigCallback cb) {
        // Each request starts its own thread, so callbacks of several calls may arrive in any
        // order.
        new Thread(() -> {
            int code = -1;
            String body;
            try {
                String url = Uri.parse(previewUrl).buildUpon().appendQueryParameter("rit_id", id)
                        .appendQueryParameter("ad_type", adType).appendQueryParameter("image_mode", imageMode)
                        .appendQueryParameter("preview_extra", previewExtra).build().toString();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting may take 10 s and each read 20 s; a timeout throws and ends in
                // onError(-1, message).
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                try {
                    code = connection.getResponseCode();
                    StringBuilder builder = new StringBuilder();
                    // Statuses of 400 and above are read from the error stream, since
                    // getInputStream throws for them; lines are joined with their line breaks
                    // dropped.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            code < 400 ? connection.getInputStream() : connection.getErrorStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        builder.append(line);
                    }
                    body = builder.toString();
                } finally {
                    connection.disconnect();
                }
                // Only exactly 200 succeeds; 204 or 404, say, reach onError with that status and
                // the body.
                if (code == 200) {
                    ConfigResult result = new ConfigResult();
                    // A body without a "data" object gives data null, while text that is not JSON
                    // throws and ends in onError(-1, message).
                    result.data = new JSONObject(body).optJSONObject("data");
                    MainHandler.get().post(() -> cb.onSuccess(result));
                    return;
                }
            } catch (Exception e) {
                body = e.getMessage();
                code = -1;
            }
            int status = code;
            String message = body;
            MainHandler.get().post(() -> cb.onError(status, message));
        }).start();
    }
}
