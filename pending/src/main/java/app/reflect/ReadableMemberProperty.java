package app.reflect;

/**
 * Property read through an instance; both get and getDelegate take the receiver.
 */
public interface ReadableMemberProperty extends PropertyDescriptor, x4.c_2 {
    Object getDelegate(Object instance);

    MemberGetter getGetter();

    Object get(Object instance);
}
