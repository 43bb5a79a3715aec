package app.reflect;

/**
 * The getter returned by ReadableProperty, whose reads need no instance.
 */
public interface PropertyGetter extends FunctionTag, kotlin.jvm.functions.Function0 {
}
