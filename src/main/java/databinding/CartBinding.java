/*
 * Binds the cart fragment's layout to typed fields, with the toolbar wrapped in its own nested
 * ShopToolbarBinding. inflate creates the tree and passes the root to bind. bind resolves the
 * toolbar first, then each remaining required view by id, throwing at the first absent one. The
 * private constructor stores the views and also copies the list and showcase views into alias
 * fields, so both names refer to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.quarera.photoprint.showcase.ShowcaseView;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

/**
 * View binding of R.layout.fragment_cart, written by hand in the shape of a generated one.
 */
public final class CartBinding implements ViewBinding {
    /**
     * bind casts the inflated root to FrameLayout; a layout with another root type throws
     * ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A binding, not a view: the toolbar's children are reached through the nested binding's own
     * fields.
     */
    @NonNull
    public final ShopToolbarBinding materialToolbar;

    @NonNull
    public final StateLayout cartStateLayout;

    @NonNull
    public final LinearLayout cropAwarenessLayout;

    @NonNull
    public final TextView cropAwarenessDescriptionTextView;

    @NonNull
    public final RecyclerView cartRecyclerView;

    @NonNull
    public final LinearLayout cartLimitLinearLayout;

    @NonNull
    public final TextView cartLimitTextView;

    @NonNull
    public final MaterialTextView cartLimitMessage;

    @NonNull
    public final TextView itemsQuantityTextView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final Button checkoutButton;

    @NonNull
    public final ShowcaseView showCaseView;

    /** The same views under the names some callers read them by. */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShowcaseView showcaseView;

    /**
     * Takes the views bind has already checked; the alias fields are filled from the same
     * arguments rather than looked up again.
     */
    private CartBinding(@NonNull FrameLayout rootView, @NonNull ShopToolbarBinding materialToolbar, @NonNull StateLayout cartStateLayout, @NonNull LinearLayout cropAwarenessLayout, @NonNull TextView cropAwarenessDescriptionTextView, @NonNull RecyclerView cartRecyclerView, @NonNull LinearLayout cartLimitLinearLayout, @NonNull TextView cartLimitTextView, @NonNull MaterialTextView cartLimitMessage, @NonNull TextView itemsQuantityTextView, @NonNull TextView priceText, @NonNull Button checkoutButton, @NonNull ShowcaseView showCaseView) {
        this.rootView = rootView;
        this.materialToolbar = materialToolbar;
        this.cartStateLayout = cartStateLayout;
        this.cropAwarenessLayout = cropAwarenessLayout;
        this.cropAwarenessDescriptionTextView = cropAwarenessDescriptionTextView;
        this.cartRecyclerView = cartRecyclerView;
        this.cartLimitLinearLayout = cartLimitLinearLayout;
        this.cartLimitTextView = cartLimitTextView;
        this.cartLimitMessage = cartLimitMessage;
        this.itemsQuantityTextView = itemsQuantityTextView;
        this.priceText = priceText;
        this.checkoutButton = checkoutButton;
        this.showCaseView = showCaseView;
        // Same instance as cartRecyclerView, so an adapter or scroll position set through either
        // name applies to both.
        this.recyclerView = cartRecyclerView;
        // Same instance as showCaseView; only the capital C differs.
        this.showcaseView = showCaseView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated FrameLayout root rather than the parent, which
        // the cast in bind needs. addView attaches the root only when asked, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartBinding bind(@NonNull View rootView) {
        // The toolbar view gets no presence check here. Whatever findViewById returns, including
        // null for an absent id, is handed straight to ShopToolbarBinding.bind.
        ShopToolbarBinding materialToolbar = ShopToolbarBinding.bind(rootView.findViewById(R.id.materialToolbar));
        StateLayout cartStateLayout = rootView.findViewById(R.id.cartStateLayout);
        // Each remaining view is looked up, and a null result throws NullPointerException whose
        // message holds the id's full resource name in package:type/entry form. Lookups run in
        // field order and stop at the first absent view.
        if (cartStateLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cartStateLayout));
        LinearLayout cropAwarenessLayout = rootView.findViewById(R.id.cropAwarenessLayout);
        if (cropAwarenessLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropAwarenessLayout));
        TextView cropAwarenessDescriptionTextView = rootView.findViewById(R.id.cropAwarenessDescriptionTextView);
        if (cropAwarenessDescriptionTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropAwarenessDescriptionTextView));
        RecyclerView cartRecyclerView = rootView.findViewById(R.id.cartRecyclerView);
        if (cartRecyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cartRecyclerView));
        LinearLayout cartLimitLinearLayout = rootView.findViewById(R.id.cartLimitLinearLayout);
        if (cartLimitLinearLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cartLimitLinearLayout));
        TextView cartLimitTextView = rootView.findViewById(R.id.cartLimitTextView);
        if (cartLimitTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cartLimitTextView));
        MaterialTextView cartLimitMessage = rootView.findViewById(R.id.cartLimitMessage);
        if (cartLimitMessage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cartLimitMessage));
        TextView itemsQuantityTextView = rootView.findViewById(R.id.itemsQuantityTextView);
        if (itemsQuantityTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemsQuantityTextView));
        TextView priceText = rootView.findViewById(R.id.priceText);
        if (priceText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceText));
        Button checkoutButton = rootView.findViewById(R.id.checkoutButton);
        // Declared as Button, so a MaterialButton or any other Button subclass under this id also
        // binds.
        if (checkoutButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkoutButton));
        ShowcaseView showCaseView = rootView.findViewById(R.id.showCaseView);
        if (showCaseView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.showCaseView));
        // Every checked view is non-null by this point, so only the FrameLayout cast of the root
        // can still fail.
        return new CartBinding((FrameLayout) rootView, materialToolbar, cartStateLayout, cropAwarenessLayout, cropAwarenessDescriptionTextView, cartRecyclerView, cartLimitLinearLayout, cartLimitTextView, cartLimitMessage, itemsQuantityTextView, priceText, checkoutButton, showCaseView);
    }
}
