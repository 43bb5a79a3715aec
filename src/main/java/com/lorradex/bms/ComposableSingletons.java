package com.lorradex.bms;

import threading.MainHandler;

/**
 * Runs work on the main thread.
 */
public final class ComposableSingletons {
    private ComposableSingletons() {
    }

    public static void post(Runnable runnable) {
        MainHandler.get().post(runnable);
    }
}
