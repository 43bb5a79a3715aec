package app.base;

import config.ComponentBase;

/**
 * Abstract with no members, so subclasses inherit everything from ComponentBase.
 */
public abstract class BaseComponent extends ComponentBase {

}
