/*
 * Handler.post always enqueues, so the runnable runs later on MainHandler's thread, never inside
 * the caller.
 */
package com.lorradex.bms;

import threading.MainHandler;

/**
 * Runs work on the main thread.
 */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable runnable) {
        MainHandler.get().post(runnable);
    }
}
