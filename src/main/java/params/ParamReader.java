/*
 * Static pass-throughs to the inherited DefaultValues helpers, under other names: readParam
 * returns castOrDefault's result and defaultValue returns defaultValueFor's.
 */
package params;

import app.compat.DefaultValues;

/**
 * The bridges' names for DefaultValues' two readers.
 */
public abstract class ParamReader extends DefaultValues {
    public static Object readParam(Object value, Class<?> expectedType, Object defaultValue) {
        return castOrDefault(value, expectedType, defaultValue);
    }

    public static Object defaultValue(Class<?> expectedType) {
        return defaultValueFor(expectedType);
    }
}
