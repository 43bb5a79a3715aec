/*
 * A single mutable holder for the builder the result callback uses.
 */
package callbacks;

/**
 * Holds the call context of the OAuth page's result callback.
 */
public final class OauthCallContext {
    public Object builder;
}
