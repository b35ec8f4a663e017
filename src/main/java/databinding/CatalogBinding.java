/*
 * Finds and holds the views of the catalog screen's layout so callers reach them through typed
 * fields. Both inflate overloads funnel into bind, which looks up each child by id, throws a
 * NullPointerException naming the first missing one, and wraps the toolbar as a nested
 * ShopToolbarBinding. getRoot hands back the LinearLayout the fields were found in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

/**
 * View binding of R.layout.fragment_catalog, written by hand in the shape of a generated one.
 */
public final class CatalogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShopToolbarBinding materialToolbar;

    @NonNull
    public final StateLayout catalogStateLayout;

    @NonNull
    public final RecyclerView catalogRecyclerView;

    private CatalogBinding(@NonNull LinearLayout rootView, @NonNull ShopToolbarBinding materialToolbar, @NonNull StateLayout catalogStateLayout, @NonNull RecyclerView catalogRecyclerView) {
        this.rootView = rootView;
        this.materialToolbar = materialToolbar;
        this.catalogStateLayout = catalogStateLayout;
        this.catalogRecyclerView = catalogRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the layout's own root rather than parent, so bind
        // gets the view it casts, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
        // A true attachToParent needs a non-null parent; with null it throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CatalogBinding bind(@NonNull View rootView) {
        // The included toolbar is bound through ShopToolbarBinding.bind, which then looks up
        // backButton, orderIcon and the title inside it.
        ShopToolbarBinding materialToolbar = ShopToolbarBinding.bind(rootView.findViewById(R.id.materialToolbar));
        StateLayout catalogStateLayout = rootView.findViewById(R.id.catalogStateLayout);
        if (catalogStateLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.catalogStateLayout));
        RecyclerView catalogRecyclerView = rootView.findViewById(R.id.catalogRecyclerView);
        if (catalogRecyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.catalogRecyclerView));
        // The cast requires the inflated root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new CatalogBinding((LinearLayout) rootView, materialToolbar, catalogStateLayout, catalogRecyclerView);
    }
}
