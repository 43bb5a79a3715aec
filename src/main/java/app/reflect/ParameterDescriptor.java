package app.reflect;

/**
 * Also serves as the return type of Callable2; declares no members of its own.
 */
public interface ParameterDescriptor extends kotlin.reflect.KAnnotatedElement {
}
