/*
 * Only holds the callback, which stays null until assigned.
 */
package adapter;

import java.util.function.Function;

/**
 * A custom-adapter self-render load: its NativeAdItems or error go to loadCallback.
 */
public final class NativeUnifiedAdapter {
    public Function loadCallback;
}
