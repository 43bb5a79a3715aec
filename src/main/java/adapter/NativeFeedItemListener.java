/*
 * Gives feed items the shared item listener, which marks the item exposed on exposure.
 */
package adapter;

public final class NativeFeedItemListener extends NativeAdItemListener {
    public NativeFeedItemListener(NativeFeedItem item) {
        super(item);
    }
}
