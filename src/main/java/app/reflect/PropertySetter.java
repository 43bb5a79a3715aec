package app.reflect;

/**
 * The type returned by MutableProperty.getSetter; adds no members of its own.
 */
public interface PropertySetter extends FunctionDescriptorBase, kotlin.jvm.functions.Function2 {
}
