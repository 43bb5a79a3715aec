package config;

/**
 * Common base of the app's components; it adds no members.
 */
public abstract class ComponentBase {
}
