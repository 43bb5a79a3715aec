/*
 * Reads the GDT error once, at construction, into final fields, so the host sees a fixed snapshot
 * and the error object itself is not kept.
 */
package adapter;

import com.qq.e.comm.util.AdError;

/**
 * A GDT error as the host reads it: code and message (-1 and null without an error).
 */
public final class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error != null ? error.getErrorCode() : -1;
        this.message = error != null ? error.getErrorMsg() : null;
    }
}
