package app.reflect;

/**
 * Joins ReadableProperty and PropertyDescriptor and adds nothing else.
 */
public interface ReadOnlyProperty extends ReadableProperty, PropertyDescriptor {
}
