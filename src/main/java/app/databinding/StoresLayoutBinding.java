/*
 * Binds the store-selection layout: a search field, a current-location row with an icon, spinner
 * and text, and two RecyclerViews alongside two StateLayouts. The search field is exposed under
 * three names copied from one lookup, and both inflate overloads and bind end in the private
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.AutomaticKeyBoardTextInputEditText;
import com.quarera.uikit.statelayout.StateLayout;

/** View binding of fragment_select_store.xml (store selection: address search, current location, address suggestions, stores near the address). */
public final class StoresLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout selectStoreBackContainerLayout;
    @NonNull
    public final AutomaticKeyBoardTextInputEditText searchStoreEditText;
    /** The search field under the names the search handlers use. */
    @NonNull
    public final AutomaticKeyBoardTextInputEditText searchField;
    /**
     * Third name for the search field; it holds the same object as searchStoreEditText, not the
     * result of a separate lookup.
     */
    @NonNull
    public final AutomaticKeyBoardTextInputEditText searchInput;
    @NonNull
    public final LinearLayout currentLocationLinearLayout;
    @NonNull
    public final ImageView storeLocationImageView;
    @NonNull
    public final ProgressBar storeProgressView;
    @NonNull
    public final TextView currentLocationTextView;
    @NonNull
    public final StateLayout addressesStateLayout;
    @NonNull
    public final RecyclerView storesRecyclerView;
    @NonNull
    public final StateLayout storesAvailableStateLayout;
    @NonNull
    public final RecyclerView availableStoresRecyclerView;

    private StoresLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.selectStoreBackContainerLayout = rootView.findViewById(R.id.selectStoreBackContainerLayout);
        this.searchStoreEditText = rootView.findViewById(R.id.searchStoreEditText);
        // searchField and searchInput copy the reference found on the line above, so both lines
        // must stay below it; Java rejects reading a final field before it is assigned.
        this.searchField = searchStoreEditText;
        this.searchInput = searchStoreEditText;
        this.currentLocationLinearLayout = rootView.findViewById(R.id.currentLocationLinearLayout);
        this.storeLocationImageView = rootView.findViewById(R.id.storeLocationImageView);
        this.storeProgressView = rootView.findViewById(R.id.storeProgressView);
        this.currentLocationTextView = rootView.findViewById(R.id.currentLocationTextView);
        this.addressesStateLayout = rootView.findViewById(R.id.addressesStateLayout);
        this.storesRecyclerView = rootView.findViewById(R.id.storesRecyclerView);
        this.storesAvailableStateLayout = rootView.findViewById(R.id.storesAvailableStateLayout);
        this.availableStoresRecyclerView = rootView.findViewById(R.id.availableStoresRecyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoresLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, inflated with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoresLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; a given parent only supplies the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_select_store, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoresLayoutBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new StoresLayoutBinding((LinearLayout) rootView);
    }
}
