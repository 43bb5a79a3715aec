/*
 * Orders Comparable values by their own compareTo. reversed() returns the shared ReverseOrder
 * instance instead of building a wrapper.
 */
package comparator;

import java.util.Comparator;

public final class NaturalOrder implements Comparator<Comparable<Object>> {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return ReverseOrder.INSTANCE;
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }
}
