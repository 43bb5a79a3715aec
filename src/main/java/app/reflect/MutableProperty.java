package app.reflect;

/**
 * Property read through an instance that also exposes a setter.
 */
public interface MutableProperty extends ReadableMemberProperty, PropertyDescriptor {
    PropertySetter getSetter();
}
