package detail;

/**
 * Marks the mediation ad-unit detail page the preview handlers show their ads in.
 */
public interface DetailHost {
}
