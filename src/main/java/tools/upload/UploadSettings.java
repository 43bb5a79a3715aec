/*
 * Read once, when the class loads, so setting the property later does not change url.
 */
package tools.upload;

/**
 * The system property tools.upload.url: where feedback logs are uploaded instead of ToolsTask's
 * default address (null: the default). The build sets it to this machine for runs and tests.
 */
public final class UploadSettings {
    public static String url = System.getProperty("tools.upload.url");
}
