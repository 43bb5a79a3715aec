package app.reflect;

/**
 * Property read without a receiver; get() and getDelegate() take no arguments.
 */
public interface ReadableProperty extends PropertyDescriptor, kotlin.jvm.functions.Function0 {
    Object getDelegate();

    PropertyGetter getGetter();

    Object get();
}
