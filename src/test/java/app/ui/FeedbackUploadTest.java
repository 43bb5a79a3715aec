/*
 * Drives FeedBackActivity end to end while a MockWebServer answers the upload. startServer creates
 * a certificate for localhost, puts it in a temporary PKCS12 trust store and points the JVM's
 * trust-store properties at that file. It then aims UploadSettings.url at the server's free port.
 * It also seeds the settings with an imei, initialises DeviceInfo and writes one log file, so the
 * upload has a log to zip and an imei to report. submit types a message, clicks send and polls
 * until the activity sets its result string. stopServer clears the properties again so later tests
 * use the default trust store.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.data.relation.MediationUtilsKt;
import com.bytedance.tools.ToolsProvider;
import com.bytedance.tools.ui.FeedBackActivity;
import com.renmenix.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import tools.device.DeviceInfo;
import storage.SettingsSeed;
import tools.upload.UploadSettings;

/**
 * The upload goes to a local HTTPS server whose certificate the test trusts; never the network.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedbackUploadTest {
    /**
     * Recreated for each test. Enqueued responses answer the activity's requests in order, one per
     * submit.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // The subject alternative name matches the host in the upload url, so hostname
        // verification accepts the server.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost").build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Loading with no stream creates an empty keystore; a KeyStore must be loaded before
        // entries can be set.
        trust.load(null, null);
        trust.setCertificateEntry("local", certificate.certificate());
        File store = File.createTempFile("trust", ".p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            // Saving requires a password, and the same one is passed in the trustStorePassword
            // property below.
            trust.store(out, "secret".toCharArray());
        }
        // The JVM's default TLS setup reads these three properties, so an upload client built on
        // that default accepts the server's certificate.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        server = new MockWebServer();
        // The second argument tells the server not to act as a proxy tunnel.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // Port 0 lets the system pick a free port, which getPort then reads for the url.
        server.start(InetAddress.getByName("localhost"), 0);
        // The path must match the one the first test asserts.
        UploadSettings.url = "https://localhost:" + server.getPort() + "/faas/services/tty8am/invoke/user_alog_upload";

        ToolsProvider.context = RuntimeEnvironment.getApplication();
        // The imei seeded here is the one the first test expects to find after the message in the
        // sent JSON.
        SettingsSeed.setting(ToolsProvider.context, 10, "imei-1");
        DeviceInfo.init(ToolsProvider.context);
        // DeviceInfo.init has set logDir by now. This file gives the upload one log to zip.
        Files.write(new File(DeviceInfo.logDir, "tool.log").toPath(), "log line".getBytes());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    private static String submit(String message) throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_message)).setText(message);
        activity.findViewById(R.id.feedback_submit).performClick();
        // The progress view must already be shown by the click itself, before any response
        // arrives.
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        // Up to 100 rounds of 50 ms, about five seconds. Idling the main looper runs the result
        // callback that the upload posts back. If none arrives, null is returned.
        for (int i = 0; i < 100 && activity.result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity.result;
    }

    @Test
    public void feedbackZipsTheLogsAndTheAnswerReachesTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        String result = submit("ads do not show");
        // takeRequest returns null when the timeout passes, so a missing request fails at getPath.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/faas/services/tty8am/invoke/user_alog_upload", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"logFile\"; filename=\""));
        // The form part carries the feedback JSON sealed by encryptMessageJson: the server opens it.
        String marker = "name=\"msg\"\r\n\r\n";
        // In the multipart body, the msg part's value starts after the blank line that ends its
        // headers and runs to the next CRLF.
        String part = body.substring(body.indexOf(marker) + marker.length());
        JSONObject sealed = new JSONObject(part.substring(0, part.indexOf("\r\n")));
        assertEquals(3, sealed.getInt("cypher"));
        // decryptPayload opens the text under message back into the feedback JSON.
        JSONObject sent = new JSONObject(MediationUtilsKt.decryptPayload(sealed.getString("message")));
        // Joining msg and imei checks both fields in one assertion, for example "ads do not show"
        // plus "imei-1".
        assertEquals("ads do not show imei-1", sent.getString("msg") + " " + sent.getString("imei"));
        assertTrue(result, result.startsWith("反馈上传成功："));
    }

    @Test
    public void aFailedUploadReportsItsCode() throws Exception {
        // The test expects a 202 to be reported as a failure carrying its code and body. A 500
        // with no body is reported with the code -1.
        server.enqueue(new MockResponse().setResponseCode(202).setBody("queued"));
        assertEquals("反馈上传失败（202）：queued", submit("x"));
        server.enqueue(new MockResponse().setResponseCode(500));
        assertTrue(submit("y").startsWith("反馈上传失败（-1）"));
    }
}
