/*
 * Two keys match when both view and index are equal. A null index counts as 0 in the hash, but in
 * equals it matches only another null index.
 */
package app.support;

import android.view.View;

import runtime.Intrinsics;
import text.StringBuilders;

/**
 * Map key made of a view and an optional index.
 */
public final class ViewMapKey {
    public final View view;
    public final Integer index;

    public ViewMapKey(View view, Integer index) {
        this.view = view;
        this.index = index;
    }

    // Default-argument constructor: the index is always left unset.
    public ViewMapKey(View view, Integer index, int mask) {
        this.view = view;
        this.index = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ViewMapKey)) {
            return false;
        }

        ViewMapKey other = (ViewMapKey)obj;
        return Intrinsics.areEqual(view, other.view) && Intrinsics.areEqual(index, other.index);
    }

    @Override
    public int hashCode() {
        // view must be non-null or hashCode throws, even though equals accepts null views; for
        // example, index 3 with a view hash of h gives 31*h + 3.
        int result = view.hashCode();
        result = 31 * result + (index != null ? index : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringBuilders.of("ViewMapKey(view=").append(view).append(", index=").append(index).append(")").toString();
    }
}
