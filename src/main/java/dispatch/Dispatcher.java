/*
 * Declares three dispatch entry points, for a task, a message, and a DispatchedTask paired with a
 * worker Runnable, plus isDispatchNeeded.
 */
package dispatch;

import message.DispatchMessage;
import tasks.DispatchedTask;

/**
 * Runs tasks and messages, and tells a limited worker whether it must give its thread back.
 */
public interface Dispatcher {
    void dispatch(DispatchTask task);

    void dispatch(DispatchMessage message);

    boolean isDispatchNeeded(DispatchedTask task);

    void dispatch(DispatchedTask task, Runnable worker);
}
