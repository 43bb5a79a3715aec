/*
 * Subclasses implement both outcomes; onDenied receives the refused permission's name.
 */
package com.lorradex.ln;

/**
 * The outcome of a permission request: granted, or denied with the permission that was refused.
 */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public abstract void onDenied(String denied);
}
