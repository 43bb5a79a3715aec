/*
 * Wraps a host listener so it can be passed around as a Function and unwrapped later through
 * target; apply just forwards.
 */
package core;

import java.util.function.Function;

/**
 * Holds the host's listener as a Function. The bridges unwrap it to target before handing it back
 * to the host.
 */
public final class CallbackWrapper implements Function {
    public final Function target;

    private CallbackWrapper(Function target) {
        this.target = target;
    }

    /**
     * A listener that is not a Function gives null.
     */
    public static Function wrap(Object listener) {
        // An existing wrapper is returned as is, so wrapping twice never nests.
        if (listener instanceof CallbackWrapper) {
            return (CallbackWrapper) listener;
        }
        // Other Functions get a new wrapper on each call.
        return listener instanceof Function ? new CallbackWrapper((Function) listener) : null;
    }

    @Override
    public Object apply(Object message) {
        return target.apply(message);
    }
}
