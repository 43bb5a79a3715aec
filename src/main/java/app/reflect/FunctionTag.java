package app.reflect;

/**
 * Declares no members beyond FunctionDescriptor; both getter kinds extend it.
 */
public interface FunctionTag extends FunctionDescriptor {
}
