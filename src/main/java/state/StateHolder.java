package state;

/**
 * A state target of the ad adapter.
 */
public final class StateHolder {
}
