package app.reflect;

/**
 * Declares no members of its own beyond FunctionDescriptor; PropertySetter extends it.
 */
public interface FunctionDescriptorBase extends FunctionDescriptor {
}
