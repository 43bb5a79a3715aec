/*
 * Lets callers reach a held item and read its type name through two small interfaces.
 */
package com.vendor.core;

/**
 * Something holding an item with a type name (ToolsUtils.isAdnType).
 */
public interface TypeProvider {
    Item getItem();

    interface Item {
        String getType();
    }
}
