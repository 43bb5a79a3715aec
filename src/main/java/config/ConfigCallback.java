/*
 * ArraysUtil.requestPreviewConfig calls one of these, once, on the main thread.
 */
package config;

/**
 * The answer to a preview-config request.
 */
public abstract class ConfigCallback {
    public abstract void onError(int code, String message);

    public abstract void onSuccess(ConfigResult result);
}
