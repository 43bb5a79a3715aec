package app.reflect;

/**
 * The getter returned by ReadableProperty, whose reads need no instance.
 */
public interface PropertyGetter extends FunctionTag, x4.a_2 {
}
