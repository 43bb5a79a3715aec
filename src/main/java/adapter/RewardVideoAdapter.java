/*
 * ensureInteraction creates a plain AdInteraction on first call and keeps it, so later calls reuse
 * the same one.
 */
package adapter;

import java.util.function.Function;

/**
 * A custom-adapter reward video load: its result goes to loadCallback, then its events to
 * interaction.
 */
public final class RewardVideoAdapter {
    public Function loadCallback;
    public AdInteraction interaction;

    public final void ensureInteraction() {
        if (interaction == null) {
            interaction = new AdInteraction();
        }
    }
}
