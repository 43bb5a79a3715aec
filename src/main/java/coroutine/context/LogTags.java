/*
 * Names the log tag the dispatch worker loop writes under.
 */
package coroutine.context;

/**
 * Log tag of the dispatch worker loop.
 */
public final class LogTags {
    public static final String TAG = "Dispatcher";

    private LogTags() {
    }
}
