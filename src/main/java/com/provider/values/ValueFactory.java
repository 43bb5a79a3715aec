/*
 * Static accessors, one per numbered kind from zero to fourteen plus defaultValue; none reads or
 * keeps state, so they may be called in any order and from any thread.
 */
package com.provider.values;

/**
 * The values ValueSupplier hands out by kind. What they were is not part of these sources, so
 * every one of them is null.
 */
public final class ValueFactory {
    /**
     * Private so the class is reached only through its static accessors.
     */
    private ValueFactory() {
    }

    /**
     * A caller that dereferences a result without checking it gets a NullPointerException.
     */
    public static Object valueZero() {
        return null;
    }

    public static Object valueOne() {
        return null;
    }

    public static Object valueTwo() {
        return null;
    }

    public static Object valueThree() {
        return null;
    }

    public static Object valueFour() {
        return null;
    }

    public static Object valueFive() {
        return null;
    }

    public static Object valueSix() {
        return null;
    }

    public static Object valueSeven() {
        return null;
    }

    public static Object valueEight() {
        return null;
    }

    public static Object valueNine() {
        return null;
    }

    public static Object valueTen() {
        return null;
    }

    public static Object valueEleven() {
        return null;
    }

    public static Object valueTwelve() {
        return null;
    }

    public static Object valueThirteen() {
        return null;
    }

    public static Object valueFourteen() {
        return null;
    }

    public static Object defaultValue() {
        return null;
    }
}
