/*
 * Records each message it is applied to, in arrival order. It answers from answers by the code
 * under key -99999987, and gives null when no answer is set. codes lists those codes in order.
 * last scans from the newest message backwards, so a repeated code gives its latest copy. When the
 * code never arrived, last throws an AssertionError that lists every code.
 */
package ad.baidu;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

/** The mediation host's listener in the tests: records every message and answers queries by code. */
final class HostRecorder implements Function {
    final List<SparseArray> messages = new ArrayList<>();
    final HashMap<Integer, Object> answers = new HashMap<>();

    @Override
    public Object apply(Object message) {
        SparseArray sparseArray = (SparseArray) message;
        messages.add(sparseArray);
        return answers.get((Integer) sparseArray.get(-99999987));
    }

    List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (SparseArray message : messages) {
            codes.add((Integer) message.get(-99999987));
        }
        return codes;
    }

    SparseArray last(int code) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (Integer.valueOf(code).equals(messages.get(i).get(-99999987))) {
                return messages.get(i);
            }
        }
        throw new AssertionError("no message " + code + " in " + codes());
    }
}
