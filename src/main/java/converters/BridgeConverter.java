/*
 * Adapts a host object into a Function: Functions are wrapped, and a Bridge becomes a lambda that
 * forwards each message to Bridge.call.
 */
package converters;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

import app.proto.ValueSetImpl;
import core.CallbackWrapper;

/**
 * Turns an object the host hands over (the view binder, 8071) into a Function, whether the host
 * gave a Function or a plain Bridge.
 */
public final class BridgeConverter {
    private BridgeConverter() {
    }

    /**
     * A Function is wrapped as CallbackWrapper.wrap does. A Bridge gets each message through its
     * call, with the message's code (-99999987), the message as a ValueSet and its type
     * (-99999985). Anything else, null included, gives null.
     */
    public static Function convert(Object host) {
        // A host that is both a Function and a Bridge takes the Function route; a host that is
        // neither goes to wrap too, which gives null.
        if (host instanceof Function || !(host instanceof Bridge)) {
            return CallbackWrapper.wrap(host);
        }
        Bridge bridge = (Bridge) host;
        return message -> {
            SparseArray values = (SparseArray) message;
            // The message must hold an Integer under -99999987; a missing one fails on unboxing.
            return bridge.call((Integer) values.get(-99999987), new ValueSetImpl(values), (Class) values.get(-99999985));
        };
    }
}
