/*
 * Holds the feed load's callback and a static reporter that sends the load error on it.
 */
package adapter;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/**
 * A custom-adapter feed load: its NativeFeedItems or error go to loadCallback.
 */
public final class NativeFeedAdapter {
    public Function loadCallback;

    /** Reports the load error (60001) as the self-render load does. */
    public static void notifyNoAd(NativeFeedAdapter adapter, AdError adError) {
        // With no callback the error is dropped silently.
        if (adapter.loadCallback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            // The event code goes under -99999987 and -99999985 is left null, the same two keys
            // the other senders pass to BridgeUtils.putHeader.
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            // A null adError still yields a wrapper, with code -1 and a null message.
            sparseArray.put(50006, new AdErrorWrapper(adError));
            adapter.loadCallback.apply(sparseArray);
        }
    }
}
