/*
 * Ranks string ids into three tiers for sorting: ids in the prioritized list rank 0, ids in the
 * postponed list rank 2, all others 1, and compare orders by rank alone.
 */
package lifecycle;

import java.util.Comparator;
import java.util.List;

/**
 * Orders ids so that prioritized ones come first and postponed ones last.
 */
public final class PrioritizingComparator<T> implements Comparator<T> {

    public PrioritizingComparator(List prioritized, List postponed) {
        this.prioritized = prioritized;
        this.postponed = postponed;
    }

    @Override
    public final int compare(T first, T second) {
        Integer firstRank;
        String key = (String) first;
        // Prioritized is tested first, so an id in both lists ranks 0; a non-String argument fails
        // the cast.
        if (prioritized.contains(key)) {
            firstRank = Integer.valueOf(0);
        } else if (postponed.contains(key)) {
            firstRank = Integer.valueOf(2);
        } else {
            firstRank = Integer.valueOf(1);
        }

        int secondRank;
        key = (String) second;
        if (prioritized.contains(key)) {
            secondRank = 0;
        } else if (postponed.contains(key)) {
            secondRank = 2;
        } else {
            secondRank = 1;
        }

        // Equal ranks return 0, leaving their relative order to the sort.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstRank, secondRank);
    }

    public final List prioritized;
    public final List postponed;
}
