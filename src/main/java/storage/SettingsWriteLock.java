package storage;

/**
 * Lock for writes to setting_global_info.
 */
public final class SettingsWriteLock {
}
