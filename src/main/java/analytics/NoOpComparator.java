/*
 * Reports every pair as equal, so stable sorts keep the input order.
 */
package analytics;

import java.util.Comparator;

public final class NoOpComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return 0;
    }
}
