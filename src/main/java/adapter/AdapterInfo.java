/*
 * Two untyped, mutable fields with no checks or formatting of their own.
 */
package adapter;

/**
 * The versions a network's adapter registers about itself: the network SDK's and its own.
 */
public final class AdapterInfo {
    public Object adnVersion;
    public Object adapterVersion;
}
