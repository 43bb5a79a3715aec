/*
 * Only holds the callback, which stays null until assigned; nothing here sends on it.
 */
package adapter;

import java.util.function.Function;

/**
 * A custom-adapter express load whose video errors (60010) and completions (60005) go to callback.
 */
public final class NativeExpressAdapter {
    public Function callback;
}
