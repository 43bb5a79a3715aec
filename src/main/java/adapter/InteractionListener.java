/*
 * Adds exposure and close senders to AdInteraction, plus notifyStateChanged, which sends the close
 * code 1014 only when kind is 0 and does nothing for any other kind.
 */
package adapter;

/**
 * The interaction of an interstitial (kind 0) or banner (kind 1). Both call notifyStateChanged:
 * the interstitial when it closes, the banner when its ad opens, which has no event of its own.
 */
public final class InteractionListener extends AdInteraction {
    public final int kind;

    public InteractionListener(Object owner, int kind) {
        this.kind = kind;
    }

    public final void notifyExposure() {
        send(1008);
    }

    public final void notifyClosed() {
        send(1014);
    }

    public final void notifyStateChanged() {
        if (kind == 0) {
            send(1014);
        }
    }
}
