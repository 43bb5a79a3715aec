/*
 * Plain mutable fields with no logic: interaction stays null until assigned, and owner is kept as
 * an untyped Object.
 */
package adapter;

import java.util.function.Function;

/**
 * A custom-adapter banner load: its result goes to loadCallback, then its events to interaction,
 * which AdAdapter makes for owner on the first received ad.
 */
public final class BannerAdapter {
    public Function loadCallback;
    public InteractionListener interaction;
    public Object owner;
}
