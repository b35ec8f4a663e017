/*
 * Binds the order-details layout, finding each view once by id against the root LinearLayout as
 * the binding is built. Both inflate overloads and bind end in the private constructor. A few
 * views are exposed under two field names backed by one lookup, and the banner view is wrapped so
 * it can be passed where a ViewBinding is expected.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

/** View binding of fragment_order_details.xml (order details: status, store, items, picked up, feedback, contact support, reorder). */
public final class FragmentOrderDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar orderDetailsMaterialToolbar;
    @NonNull
    public final FrameLayout orderDetailsCloseContainerLayout;
    @NonNull
    public final StateLayout orderDetailsStateLayout;
    @NonNull
    public final LinearLayout orderDetailsContentLayout;
    @NonNull
    public final ImageView orderDetailsStatusImageView;
    @NonNull
    public final TextView orderDetailsOrderStatusTextView;
    @NonNull
    public final ProgressBar statusProgress;
    /** Short confirmation shown after feedback is sent. */
    @NonNull
    public final ViewBinding orderDetailsBanner;
    @NonNull
    public final LinearLayout orderDetailsOrderPickedUpTimeLinearLayout;
    /**
     * Second name for the picked-up time row: the constructor looks up the same id for it as for
     * orderDetailsOrderPickedUpTimeLinearLayout, so both hold one view.
     */
    @NonNull
    public final LinearLayout pickedUpTimeLinearLayout;
    @NonNull
    public final TextView orderDetailsOrderPickedUpTimeTextView;
    @NonNull
    public final ImageView orderDetailsPickUpStoreImageView;
    @NonNull
    public final TextView storeNameTextView;
    @NonNull
    public final TextView storeAddressTextView;
    @NonNull
    public final TextView pickUpDateTextView;
    @NonNull
    public final TextView priceTextView;
    @NonNull
    public final TextView itemCountTextView;
    @NonNull
    public final MaterialButton pickedUpButton;
    @NonNull
    public final RatingBar rateExperienceRatingBar;
    @NonNull
    public final EditText feedbackEditText;
    @NonNull
    public final MaterialButton sendFeedbackButton;
    @NonNull
    public final MaterialButton contactSupportButton;
    @NonNull
    public final RecyclerView orderDetailsRecyclerView;
    @NonNull
    public final LinearLayout orderDetailsReorderLayout;
    @NonNull
    public final MaterialButton orderDetailsReorderButton;
    /**
     * One button with orderDetailsReorderButton, found by the same id; since a view keeps a single
     * click listener, setting it through either name replaces the one set through the other.
     */
    @NonNull
    public final MaterialButton reorderButton;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final LinearLayout orderDetailsErrorLayout;

    private FragmentOrderDetailsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.orderDetailsMaterialToolbar = rootView.findViewById(R.id.orderDetailsMaterialToolbar);
        this.orderDetailsCloseContainerLayout = rootView.findViewById(R.id.orderDetailsCloseContainerLayout);
        this.orderDetailsStateLayout = rootView.findViewById(R.id.orderDetailsStateLayout);
        this.orderDetailsContentLayout = rootView.findViewById(R.id.orderDetailsContentLayout);
        this.orderDetailsStatusImageView = rootView.findViewById(R.id.orderDetailsStatusImageView);
        this.orderDetailsOrderStatusTextView = rootView.findViewById(R.id.orderDetailsOrderStatusTextView);
        this.statusProgress = rootView.findViewById(R.id.statusProgress);
        // Kept in a final local so the lambda below can capture it; getRoot then returns this one
        // view each time rather than searching again.
        final View banner = rootView.findViewById(R.id.orderDetailsBanner);
        // ViewBinding's only abstract method is getRoot, so this lambda is a binding whose root is
        // the banner; if the layout lacks that id, getRoot returns null.
        this.orderDetailsBanner = () -> banner;
        this.orderDetailsOrderPickedUpTimeLinearLayout = rootView.findViewById(R.id.orderDetailsOrderPickedUpTimeLinearLayout);
        this.pickedUpTimeLinearLayout = rootView.findViewById(R.id.orderDetailsOrderPickedUpTimeLinearLayout);
        this.orderDetailsOrderPickedUpTimeTextView = rootView.findViewById(R.id.orderDetailsOrderPickedUpTimeTextView);
        this.orderDetailsPickUpStoreImageView = rootView.findViewById(R.id.orderDetailsPickUpStoreImageView);
        this.storeNameTextView = rootView.findViewById(R.id.storeNameTextView);
        this.storeAddressTextView = rootView.findViewById(R.id.storeAddressTextView);
        this.pickUpDateTextView = rootView.findViewById(R.id.pickUpDateTextView);
        this.priceTextView = rootView.findViewById(R.id.priceTextView);
        this.itemCountTextView = rootView.findViewById(R.id.itemCountTextView);
        this.pickedUpButton = rootView.findViewById(R.id.pickedUpButton);
        this.rateExperienceRatingBar = rootView.findViewById(R.id.rateExperienceRatingBar);
        this.feedbackEditText = rootView.findViewById(R.id.feedbackEditText);
        this.sendFeedbackButton = rootView.findViewById(R.id.sendFeedbackButton);
        this.contactSupportButton = rootView.findViewById(R.id.contactSupportButton);
        this.orderDetailsRecyclerView = rootView.findViewById(R.id.orderDetailsRecyclerView);
        this.orderDetailsReorderLayout = rootView.findViewById(R.id.orderDetailsReorderLayout);
        this.orderDetailsReorderButton = rootView.findViewById(R.id.orderDetailsReorderButton);
        this.reorderButton = rootView.findViewById(R.id.orderDetailsReorderButton);
        this.progressView = rootView.findViewById(R.id.progressView);
        this.orderDetailsErrorLayout = rootView.findViewById(R.id.orderDetailsErrorLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows ViewBinding's View return type to the LinearLayout the binding was built on, so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout attributes have no container to produce layout
        // parameters from and are dropped; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent, when given, only shapes the root's
        // layout parameters; adding the view is a separate step.
        View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
        if (attachToParent) {
            // Reached only when attaching; a null parent then throws NullPointerException.
            parent.addView(root);
        }
        // bind is shared by both inflate paths and by callers holding an already inflated root, so
        // the lookups live in one place.
        return bind(root);
    }

    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
        // Any root other than a LinearLayout throws ClassCastException on this cast.
        return new FragmentOrderDetailsBinding((LinearLayout) rootView);
    }
}
