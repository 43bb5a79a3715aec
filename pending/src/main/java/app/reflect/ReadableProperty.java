package app.reflect;

/**
 * Property read without a receiver; get() and getDelegate() take no arguments.
 */
public interface ReadableProperty extends PropertyDescriptor, x4.a_2 {
    Object getDelegate();

    PropertyGetter getGetter();

    Object get();
}
