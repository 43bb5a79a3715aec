/*
 * A mutable holder whose only field, message, stays null until a callback sets it.
 */
package app.callback;

/**
 * What a fired callback reported, shown under its row.
 */
public final class CallbackResult {
    /**
     * Null until set.
     */
    public String message;
}
