/*
 * One class in two roles, chosen by kind. Kind 11 wraps another callback and deletes the zip
 * before it forwards the result. Any other kind, such as 12, ends the upload on the feedback
 * screen. A kind 11 callback has to come from the three-argument constructor, because the other
 * constructor leaves inner and zipFile null.
 */
package tools.upload;

import android.view.View;

import com.bytedance.tools.ui.FeedBackActivity;

import java.io.File;

import helpers.ToastUtils;

/**
 * Result of a feedback upload. Kind 12 reports to the feedback screen; kind 11 deletes the
 * uploaded zip and passes the result on to its inner callback.
 */
public final class UploadCallback {
    public final int kind;
    public final FeedBackActivity activity;
    public final String recordId;
    public final UploadCallback inner;
    public final File zipFile;

    public UploadCallback(FeedBackActivity activity, String recordId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.recordId = recordId;
        this.inner = null;
        this.zipFile = null;
    }

    public UploadCallback(int kind, UploadCallback inner, File zipFile) {
        this.kind = kind;
        this.activity = null;
        this.recordId = null;
        this.inner = inner;
        this.zipFile = zipFile;
    }

    public void onSuccess(String body) {
        // The zip is deleted before the result is forwarded, whether the upload succeeded or
        // failed.
        if (kind == 11) {
            zipFile.delete();
            inner.onSuccess(body);
            return;
        }
        finish("反馈上传成功：" + recordId);
    }

    public void onFailure(int code, String message) {
        if (kind == 11) {
            zipFile.delete();
            inner.onFailure(code, message);
            return;
        }
        finish("反馈上传失败（" + code + "）：" + message);
    }

    private void finish(String message) {
        // runOnUiThread moves the changes to the screen fields and the toast onto the UI thread,
        // whatever thread the result arrives on.
        activity.runOnUiThread(() -> {
            activity.uploading = false;
            activity.progressView.animating = false;
            activity.progressView.setVisibility(View.GONE);
            activity.result = message;
            ToastUtils.showMessage(activity, message);
        });
    }
}
