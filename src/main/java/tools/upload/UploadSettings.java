package tools.upload;

/**
 * Where feedback logs are uploaded: the system property tools.upload.url, else this machine.
 */
public final class UploadSettings {
    public static String url = System.getProperty("tools.upload.url",
            "https://127.0.0.1:8443/faas/services/tty8am/invoke/user_alog_upload");
}
