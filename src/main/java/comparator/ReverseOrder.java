/*
 * Opposite of NaturalOrder: compare swaps the operands of compareTo, and reversed() returns
 * NaturalOrder.INSTANCE, so the two singletons map to each other.
 */
package comparator;

import java.util.Comparator;

public final class ReverseOrder implements Comparator<Comparable<Object>> {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return NaturalOrder.INSTANCE;
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return b.compareTo(a);
    }
}
