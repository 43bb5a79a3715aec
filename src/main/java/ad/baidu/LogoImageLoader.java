/*
 * Fetches one image url on a new thread and posts the decoded bitmap to the ImageView; each call
 * to execute starts its own thread.
 */
package ad.baidu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads one logo image into its ImageView on a background thread; the bitmap is set on the
 * view's thread. A null or empty url loads nothing.
 */
public final class LogoImageLoader {
    public final ImageView imageView;

    public LogoImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void execute(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            // The stream is closed by try-with-resources whether decoding succeeds or not.
            try (InputStream input = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                // Posting moves setImageBitmap onto the view's thread. A bitmap that fails to
                // decode is null and is still set.
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (IOException e) {
                // An I/O failure is only printed, and the view keeps whatever image it had.
                e.printStackTrace();
            }
        }).start();
    }
}
