/*
 * Public mutable fields; a new instance has both flags false and result null.
 */
package app.model;

import app.callback.CallbackResult;

/**
 * One callback an ad can fire; triggered and result are set once it has fired.
 */
public final class CallbackInfo {
    public String name;
    public boolean triggered;
    public boolean enabled;
    public CallbackResult result;
}
