package app.base;

import config.ConfigStore;

/**
 * Abstract with no members, so subclasses inherit everything from ConfigStore.
 */
public abstract class BaseComponent extends ConfigStore {

}
