/*
 * Retained at runtime, so the version array can be read by reflection while the app runs.
 */
package com.lorradex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Version stamp of an ad helper class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassMetadata {
    int[] version();
}
