/*
 * Unwraps a value that may come wrapped in a ValueSet.ValueGetter or a Supplier, and checks it
 * against an expected class. If the check fails, it returns a default instead. defaultValueFor
 * gives zero or false for the boolean and numeric types it lists, and null for any other class.
 */
package app.compat;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class DefaultValues {

    /**
     * Boxed and primitive classes map to the same value, so Integer.TYPE and Integer.class both
     * give 0, while any other class, String included, gives null.
     */
    public static Object defaultValueFor(Class<?> expectedType) {
        if (expectedType == Boolean.class || expectedType == Boolean.TYPE) {
            return Boolean.FALSE;
        }
        if (expectedType == Integer.class || expectedType == Integer.TYPE) {
            return 0;
        }
        if (expectedType == Long.class || expectedType == Long.TYPE) {
            return 0L;
        }
        if (expectedType == Float.class || expectedType == Float.TYPE) {
            return Float.valueOf(0.0f);
        }
        if (expectedType == Double.class || expectedType == Double.TYPE) {
            return Double.valueOf(0.0d);
        }
        return null;
    }

    public static Object castOrDefault(Object value, Class<?> expectedType, Object defaultValue) {
        if (value instanceof ValueSet.ValueGetter) {
            value = ((ValueSet.ValueGetter) value).get();
        } else if (value instanceof Supplier<?> && !(value instanceof Function) && !(value instanceof ValueSet)) {
            value = ((Supplier<?>) value).get();
        }
        // isInstance is false for null and for any primitive class, so a getter yielding null, or
        // expectedType Integer.TYPE with value 5, both return defaultValue; pass Integer.class to
        // accept 5.
        return expectedType.isInstance(value) ? value : defaultValue;
    }
}
