package app.reflect;

import m4.b_2;

/**
 * Adds function modifiers on top of Callable2 and redeclares isSuspend.
 */
public interface FunctionDescriptor extends Callable2, b_2 {
    @Override
    boolean isSuspend();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();
}
