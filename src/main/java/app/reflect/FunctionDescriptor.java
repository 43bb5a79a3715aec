package app.reflect;


/**
 * Adds function modifiers on top of Callable2 and redeclares isSuspend.
 */
public interface FunctionDescriptor extends Callable2, kotlin.Function {
    @Override
    boolean isSuspend();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();
}
