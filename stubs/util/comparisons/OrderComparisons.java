// Stand-in for a part of the Kotlin runtime's kotlin.comparisons.ComparisonsKt facade (renamed): compareValues
// (null first) and the natural and reverse orders.
package util.comparisons;

import java.util.Collections;
import java.util.Comparator;

public final class OrderComparisons {
    private OrderComparisons() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static Comparator naturalOrder() {
        return Comparator.naturalOrder();
    }

    @SuppressWarnings("rawtypes")
    public static Comparator reverseOrder() {
        return Collections.reverseOrder();
    }
}
