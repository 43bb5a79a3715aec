/*
 * Immutable holder for one call outcome: a success flag, a code, a message and a value set, each
 * read back through the Result accessor methods.
 */
package app.icons;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

import app.proto.ValueSetImpl;

public final class ApiResult implements Result {
    public final boolean success;
    public final int code;
    public final String message;
    public final ValueSet values;

    public ApiResult(boolean success, int code, String message, ValueSetImpl values) {
        this(success, code, message, values, 0, 0);
    }

    /**
     * marker is ignored; this passes variant 1 to the six-argument constructor, which does not
     * store it either.
     */
    public ApiResult(boolean success, int code, String message, ValueSetImpl values, int marker) {
        this(success, code, message, values, 1, 0);
    }

    /**
     * variant and reserved are not kept, so every constructor yields the same four fields.
     */
    public ApiResult(boolean success, int code, String message, ValueSetImpl values, int variant, int reserved) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.values = values;
    }

    @Override
    public final int code() {
        return code;
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final String message() {
        return message;
    }

    @Override
    public final ValueSet values() {
        return values;
    }
}
