/*
 * A Runnable whose run does nothing; PermissionResultCallback posts it to the main thread.
 */
package app.permission;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
