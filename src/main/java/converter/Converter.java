/*
 * Lets FunctionTable answer a page call at once with whatever convert returns.
 */
package converter;

import app.ui.listeners.FragmentViewComponentBuilder;

/**
 * A page function that turns the call's parameters into the answer.
 */
public abstract class Converter {
    public abstract Object convert(Object params, FragmentViewComponentBuilder context) throws Exception;
}
