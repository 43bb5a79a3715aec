package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * Callable member description: name, parameters, modifiers, and invocation by position or through
 * an argument map.
 */
public interface Callable2 extends kotlin.reflect.KAnnotatedElement {
    String getName();

    List getParameters();

    ParameterDescriptor getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Object call(Object... args);

    Object callBy(Map args);
}
