/*
 * Runs one of several small jobs on whatever thread the caller chose, switching on taskType and
 * casting payload to the type that job needs. The feedback job reads the message, zips the log
 * directory under a random record id, builds a JSON of app and device details plus the message,
 * passes it through encryptMessageJson, and posts zip and form as a multipart HTTPS request,
 * reporting through UploadCallback. The provider job waits a minute, polls every five seconds
 * until its context is ready, then sets up DeviceInfo once.
 */
package ads.widget;

import android.content.ContentProvider;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bytedance.tools.ToolsProvider;
import com.bytedance.tools.ui.FeedBackActivity;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.relation.MediationUtilsKt;
import app.hashing.HttpsHelper;
import app.ui.listeners.DispatchClickListener;
import app.webview.ProxyWebView;
import app.ui.FeedbackClickListener;
import tools.device.DeviceInfo;
import tools.io.IoUtils;
import tools.plugin.PluginUtils;
import tools.plugin.DeviceIdUtils;
import tools.upload.UploadCallback;
import tools.upload.UploadSettings;

/**
 * One Runnable for several jobs chosen by taskType. The payload must match the type or the cast
 * throws ClassCastException: 0 BannerAdHolder, 1 DispatchClickListener, 2 and unknown types
 * FeedbackClickListener, 3 ProxyWebView, 4 ToolsProvider.
 */
public final class ToolsTask implements Runnable {
    public final int taskType;
    public final Object payload;

    /**
     * Payload comes first and the type second, the reverse of the field order.
     */
    public ToolsTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((BannerAdHolder) this.payload).ad.sendWinNotification((int) ((BannerAdHolder) this.payload).getPrice());
                return;
            case 1:
                ((View) ((DispatchClickListener) this.payload).payload).setVisibility(View.INVISIBLE);
                ((WebViewActivity) ((DispatchClickListener) this.payload).target).webView.reload();
                return;
            case 2:
            default:
                FeedbackClickListener listener = (FeedbackClickListener) this.payload;
                FeedBackActivity feedBackActivity = (FeedBackActivity) listener.target;
                // One random id names the zip and goes into the form as recordId, which ties the
                // two parts together.
                String recordId = UUID.randomUUID().toString();
                // This callback reports a zip failure directly; the upload path wraps it in a
                // second callback that also holds the zip file.
                UploadCallback callback = new UploadCallback(feedBackActivity, recordId, 12);
                EditText editText = feedBackActivity.messageInput;
                Editable text;
                String message;
                // A missing input field or missing text gives an empty message instead of null.
                if (editText != null && (text = editText.getText()) != null) {
                    message = text.toString();
                } else {
                    message = "";
                }
                String logDirPath = DeviceInfo.logDir;
                String zipName = recordId + ".zip";
                // Pack every file of the log directory into a zip next to it
                File zipFile = null;
                ZipOutputStream zipStream = null;
                try {
                    File logDir = new File(logDirPath);
                    // The zip sits in the log directory's parent, so it is never among the files
                    // being packed.
                    zipFile = new File(logDir.getParentFile(), zipName);
                    if (logDir.exists() && logDir.isDirectory()) {
                        zipStream = new ZipOutputStream(new FileOutputStream(zipFile));
                        for (File logFile : logDir.listFiles()) {
                            zipStream.putNextEntry(new ZipEntry(logFile.getName()));
                            IoUtils.copyFile(zipStream, logFile);
                            zipStream.closeEntry();
                        }
                        // Only flushed here; the finally block closes the stream, which also
                        // finishes the zip.
                        zipStream.flush();
                    }
                } catch (IOException e) {
                    Log.w("TT_TOOLS", e);
                } finally {
                    IoUtils.closeQuietly(zipStream);
                }
                if (zipFile != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.putOpt("app_name", ToolsProvider.context.getPackageName());
                        object.putOpt("app_id", DeviceInfo.get(2));
                        object.putOpt("device", DeviceInfo.get(3));
                        object.putOpt("os_api", Build.VERSION.SDK_INT);
                        object.putOpt("os_version", Build.VERSION.RELEASE);
                        object.putOpt("manufacturer", Build.MANUFACTURER);
                        object.putOpt("imei", DeviceInfo.get(6));
                        object.putOpt("oaid", DeviceInfo.get(7));
                        object.putOpt("android_id", DeviceInfo.get(9));
                        object.putOpt("did", DeviceIdUtils.getDeviceId(ToolsProvider.context, 16));
                        object.putOpt("sdk_version", PluginUtils.getVersion("com.byted.pangle"));
                        object.putOpt("sdk_api_version", PluginUtils.getVersion("com.byted.pangle"));
                        object.putOpt("live_sdk_version", PluginUtils.getVersion("com.byted.live.lite"));
                        object.putOpt("live_sdk_api_version", PluginUtils.getLiveApiVersion());
                        object.putOpt("msg", message);
                        object.putOpt("recordId", recordId);
                        // The message becomes the encrypted JSON text; if building the JSON
                        // throws, the plain message is kept and still uploaded.
                        message = MediationUtilsKt.encryptMessageJson(object).toString();
                    } catch (JSONException e) {
                        Log.w("TT_TOOLS", e);
                    }
                    UploadCallback uploadCallback = new UploadCallback(11, callback, zipFile);
                    HttpsURLConnection connection = null;
                    DataOutputStream out = null;
                    // Multipart upload of the zip followed by the feedback form part
                    try {
                        // The tools.upload.url setting, when set, takes the place of this address.
                        connection = (HttpsURLConnection) new URL(UploadSettings.url != null ? UploadSettings.url
                                : "https://cloudapi.bytedance.net/faas/services/tty8am/invoke/user_alog_upload")
                                .openConnection();
                        connection.setRequestMethod("POST");
                        // Read timeout 20 s, connect timeout 10 s.
                        connection.setReadTimeout(20000);
                        connection.setConnectTimeout(10000);
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setUseCaches(false);
                        // A fresh random boundary per request keeps it from appearing inside the
                        // zip data.
                        String boundary = UUID.randomUUID().toString();
                        connection.setRequestProperty("Connection", "Keep-Alive");
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                        // The connection uses the SSL socket factory built by HttpsHelper instead
                        // of the default one.
                        connection.setSSLSocketFactory(HttpsHelper.getSslSocketFactory(HttpsHelper.getSslConfig()));
                        connection.connect();
                        out = new DataOutputStream(connection.getOutputStream());
                        // The file part's header gives the zip's size in bytes before its raw
                        // content follows.
                        out.writeBytes("--" + boundary
                                + "\r\nContent-Disposition: form-data; name=\"logFile\"; filename=\""
                                + zipFile.getName()
                                + "\"\r\nContent-Type: multipart/form-data\r\nContent-Length: "
                                + zipFile.length() + "\r\n\r\n");
                        out.flush();
                        IoUtils.copyFile(out, zipFile);
                        // The CRLF ends the file part; the form part and then the closing
                        // "--boundary--" line follow.
                        out.writeBytes("\r\n");
                        out.writeBytes(HttpsHelper.buildFormPart(message, boundary).toString());
                        out.writeBytes("--" + boundary + "--\r\n");
                        out.flush();
                        out.close();
                        // For error statuses HttpURLConnection's getInputStream throws, so those
                        // uploads reach the catch and report -1 instead of the status code.
                        int responseCode = connection.getResponseCode();
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder builder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        if (responseCode == 200) {
                            uploadCallback.onSuccess(builder.toString());
                        } else {
                            uploadCallback.onFailure(responseCode, builder.toString());
                        }
                    } catch (Exception e) {
                        Log.w("TT_TOOLS", e);
                        // Any exception, including connect and write failures, is reported as code
                        // -1 with the exception message.
                        uploadCallback.onFailure(-1, e.getMessage());
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        // On success the stream was already closed above; closing it again here
                        // only matters when an exception skipped that step.
                        IoUtils.closeQuietly(out);
                    }
                    return;
                }
                // Reached only when no zip file object was made, so nothing is uploaded.
                callback.onFailure(-1, "zip file failed!");
                return;
            case 3:
                // Skipped quietly when the proxy holds no web view.
                if (((ProxyWebView) this.payload).webView != null) {
                    ((ProxyWebView) this.payload).webView.computeScroll();
                    return;
                }
                return;
            case 4:
                try {
                    // A fixed one-minute delay comes before any polling; an interrupt is logged
                    // and the job carries on.
                    Thread.sleep(60000L);
                } catch (InterruptedException e) {
                    Log.w("TT_TOOLS", e);
                }
                // Poll until the provider's context is ready, then set up the tool log
                while (true) {
                    // The loop has no retry limit, so the thread stays here until PluginUtils
                    // reports the context ready.
                    ToolsProvider provider = (ToolsProvider) this.payload;
                    if (PluginUtils.isReady(provider.getContext())) {
                        break;
                    }
                    try {
                        Thread.sleep(5000L);
                    } catch (InterruptedException e) {
                        Log.w("TT_TOOLS", e);
                    }
                }
                Context providerContext = ((ContentProvider) this.payload).getContext();
                try {
                    // Setup runs only if an earlier run has not already succeeded.
                    if (!DeviceInfo.initialized) {
                        DeviceInfo.initialized = DeviceInfo.init(providerContext);
                    }
                    if (!DeviceInfo.initialized) {
                        Log.w("TT_TOOLS", "init clog failed");
                    } else {
                        try {
                            // Reflection errors here are logged only; they do not stop setup from
                            // being marked as done.
                            Object plugin = PluginUtils.findPlugin("com.byted.pangle");
                            if (plugin != null) {
                                ClassLoader loader = (ClassLoader) plugin.getClass().getField("mClassLoader")
                                        .get(plugin);
                            }
                        } catch (Exception e) {
                            Log.w("TT_TOOLS", e);
                        }
                        DeviceInfo.initialized = true;
                        Log.w("TT_TOOLS", "init tool log success!");
                    }
                } catch (Exception e) {
                    // Any other exception marks setup as not done, so a later run tries again.
                    DeviceInfo.initialized = false;
                    Log.w("TT_TOOLS", e);
                }
                // Logged whatever the outcome, including failed setup.
                Log.d("TT_TOOLS", "init tool finished!");
                return;
        }
    }
}
