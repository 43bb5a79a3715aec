/*
 * Two callbacks of the same shape, an event name and an AdError, for preview loads.
 */
package listener;

import ads.AdError;

/**
 * Result of a mediation preview load (MediationAdapterBase.loadAd / loadAdWhenReady); error is
 * null when the event is not a failure.
 */
public interface AdLoadListener {
    void onAdEvent(String event, AdError error);

    void onLoadResult(String event, AdError error);
}
