/*
 * Binds the order-history layout, keeping the toolbar, a StateLayout, a SwipeRefreshLayout and a
 * RecyclerView, each found once by id against the root LinearLayout. Both inflate overloads pass
 * the inflated root to bind, which builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

/** View binding of fragment_order_history.xml (order history tab: list of past orders with pull to refresh). */
public final class FragmentOrderHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar orderHistoryMaterialToolbar;
    @NonNull
    public final StateLayout orderHistoryStateLayout;
    @NonNull
    public final SwipeRefreshLayout orderHistoryRefreshView;
    @NonNull
    public final RecyclerView orderHistoryRecyclerView;

    private FragmentOrderHistoryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.orderHistoryMaterialToolbar = rootView.findViewById(R.id.orderHistoryMaterialToolbar);
        this.orderHistoryStateLayout = rootView.findViewById(R.id.orderHistoryStateLayout);
        this.orderHistoryRefreshView = rootView.findViewById(R.id.orderHistoryRefreshView);
        // The list is looked up from the root by its own id, like the other views; a missing id
        // leaves the field null.
        this.orderHistoryRecyclerView = rootView.findViewById(R.id.orderHistoryRecyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the parent, if any, only supplies layout parameters for
        // the root.
        View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new FragmentOrderHistoryBinding((LinearLayout) rootView);
    }
}
