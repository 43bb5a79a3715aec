package app.reflect;

/**
 * The four access levels that Callable2.getVisibility() can report.
 */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
