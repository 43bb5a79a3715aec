/*
 * A single callback that gets the chosen entry as an int.
 */
package listener;

/**
 * Receives the choice made in a ChoiceDialog.
 */
public interface SelectionCallback {
    void onSelected(int choice);
}
