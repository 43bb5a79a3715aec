package adapter;

/**
 * One ad of a custom-adapter feed load.
 */
public final class NativeFeedItem extends NativeAdItem {
}
