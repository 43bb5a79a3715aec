/*
 * Base of page functions that answer synchronously: handle gets the parameters and context and may
 * throw any Exception.
 */
package bridge;

import app.ui.listeners.FragmentViewComponentBuilder;

/**
 * A page function that answers at once: its result is the answer.
 */
public abstract class DataFunction {
    public abstract Object handle(Object params, FragmentViewComponentBuilder context) throws Exception;
}
