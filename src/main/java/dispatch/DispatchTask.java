package dispatch;

/**
 * A unit of work handed to a Dispatcher.
 */
public interface DispatchTask extends Runnable {
}
