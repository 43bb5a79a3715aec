package app.reflect;

/**
 * Base for every property kind, adding the const and lateinit flags to Callable2.
 */
public interface PropertyDescriptor extends Callable2 {
    boolean isConst();

    boolean isLateinit();
}
