/*
 * Holder of four public fields with no behavior; the list and string start as null.
 */
package parser;

import java.util.ArrayList;

public final class TokenState {
    public boolean flag;
    public ArrayList tokens;
    public String text;
    public char symbol;
}
