/*
 * Stands in for the mediation host in the adapter tests. Each message the adapter passes to apply
 * is kept in arrival order and answered by its code under -99999987. The answers come from the
 * fields adListener, bidding and price, which a test sets before the adapter asks. codes and last
 * read the recorded list back for assertions, and values builds the ValueSet arguments a host
 * would pass in.
 */
package ads.widget;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The mediation host's side in the GDT adapter tests: a listener that records every message it
 * gets and answers the adapter's queries (8127 listener for a new ad, 8136 bidding, 8143 price).
 */
class GdtHost implements Function<Object, Object> {
    final List<SparseArray> messages = new ArrayList<>();
    GdtHost adListener;
    boolean bidding;
    double price;

    GdtHost() {
    }

    @Override
    public Object apply(Object message) {
        SparseArray values = (SparseArray) message;
        // The message is recorded before the answer is chosen, so codes that fall to the default
        // are kept as well.
        messages.add(values);
        switch ((Integer) values.get(-99999987)) {
            case 8127:
                return adListener;
            case 8136:
                return bidding;
            case 8143:
                return price;
            default:
                return null;
        }
    }

    List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (SparseArray values : messages) {
            codes.add((Integer) values.get(-99999987));
        }
        return codes;
    }

    SparseArray last(int code) {
        // Walks from the end so that a code sent twice yields its newest message; null comes back
        // if the code never arrived.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (((Integer) messages.get(i).get(-99999987)) == code) {
                return messages.get(i);
            }
        }
        return null;
    }

    /** A ValueSet of key/value pairs, as the host sends them. */
    static ValueSet values(Object... pairs) {
        SparseArray<Object> values = new SparseArray<>();
        // Arguments alternate an Integer key and its value; an odd count fails on pairs[i + 1],
        // and a non-Integer key fails the cast.
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((Integer) pairs[i], pairs[i + 1]);
        }
        return new ValueSet() {
            @Override
            public <T> T objectValue(int key, Class<T> type) {
                return type.cast(values.get(key));
            }

            @Override
            public SparseArray<Object> sparseArray() {
                return values;
            }
        };
    }
}
