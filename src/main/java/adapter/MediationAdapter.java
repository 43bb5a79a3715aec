package adapter;

/**
 * Marker type of the mediation preview adapters (MediationAdapterBase and its subclasses).
 */
public interface MediationAdapter {
}
