/*
 * ensureInteraction creates the listener with kind 0 on first call only, so repeated calls keep
 * the first listener and its callback.
 */
package adapter;

import java.util.function.Function;

/**
 * A custom-adapter interstitial load: its result goes to loadCallback, then its events to
 * interaction.
 */
public final class InterstitialAdapter {
    public Function loadCallback;
    public InteractionListener interaction;

    public final void ensureInteraction() {
        if (interaction == null) {
            interaction = new InteractionListener(this, 0);
        }
    }
}
