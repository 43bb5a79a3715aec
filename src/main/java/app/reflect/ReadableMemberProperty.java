package app.reflect;

/**
 * Property read through an instance; both get and getDelegate take the receiver.
 */
public interface ReadableMemberProperty extends PropertyDescriptor, kotlin.jvm.functions.Function1 {
    Object getDelegate(Object instance);

    MemberGetter getGetter();

    Object get(Object instance);
}
