/*
 * A plain record of one slot that implements Serializable, so it can be written out whole with
 * Java serialization; isBidding and isDisabled expose the two flags as bean getters.
 */
package model;

import java.io.Serializable;

/**
 * One waterfall slot of a mediation ad unit. testState is 0 untested, 1 loaded, 2 failed.
 */
public final class WaterfallSlot implements Serializable {
    public String slotId;
    public String adnName;
    public int ritType;
    public int subAdType;
    public int originType;
    public int testState;
    public int iconRes;
    public boolean bidding;
    public boolean disabled;

    public boolean isBidding() {
        return bidding;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
