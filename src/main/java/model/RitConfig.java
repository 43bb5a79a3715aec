/*
 * A mutable holder that is filled field by field; slots starts as an empty list, not null, so
 * callers can append to it without a check.
 */
package model;

import java.util.ArrayList;

/**
 * One mediation ad unit: its id, its ad type (-1 unknown) and its waterfall slots.
 */
public final class RitConfig {
    public String id;
    public int ritType = -1;
    public ArrayList<WaterfallSlot> slots = new ArrayList<>();
}
