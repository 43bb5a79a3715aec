package message;

/**
 * A message handed to a Dispatcher.
 */
public interface DispatchMessage extends Runnable {
}
