/*
 * Binds the checkout form layout, finding each view once by id against its root LinearLayout when
 * the binding is built. Several views are exposed under two field names, through a second lookup
 * of the same id, a copy of an already set field, or the root itself, so code written against
 * either name works on the same widget. Both inflate overloads and bind end in the private
 * constructor, where all lookups run in order.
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.Stepper;
import com.quarera.uikit.progressview.ProgressButton;

/** View binding of fragment_order.xml (checkout form: contact fields, pickup store, extra copies, coupon, totals, Place order). */
public final class OrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout orderBackContainerLayout;
    @NonNull
    public final LinearLayout orderContentLayout;
    @NonNull
    public final TextView orderTitleTextView;
    @NonNull
    public final EditText firstNameEditText;
    @NonNull
    public final EditText lastNameEditText;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final EditText phoneNumberEditText;
    @NonNull
    public final LinearLayout orderSelectStoreLayout;
    /**
     * Not a button but the store-selection LinearLayout, the same view as orderSelectStoreLayout;
     * a click listener set through either name covers the whole container.
     */
    @NonNull
    public final LinearLayout selectStoreButton;
    @NonNull
    public final TextView pickupStoreTitleTextView;
    @NonNull
    public final TextView pickupStoreTitle;
    @NonNull
    public final TextView orderPickupStoreAddressPlaceholder;
    @NonNull
    public final ProgressBar orderStoreProgressView;
    @NonNull
    public final LinearLayout orderPickUpStoreLogoLinearLayout;
    @NonNull
    public final ImageView orderPickUpStoreLogoImageView;
    @NonNull
    public final LinearLayout orderPickupStoreAddressContainerLayout;
    @NonNull
    public final TextView orderStoreStreetAddressTextView;
    @NonNull
    public final TextView storeStreetTextView;
    @NonNull
    public final TextView orderStoreCityAndZipCodeTextView;
    @NonNull
    public final TextView storeCityTextView;
    @NonNull
    public final LinearLayout orderStoreEstimatedPickUpTimeLinearLayout;
    @NonNull
    public final TextView orderStoreEstimatedPickUpTimeTextView;
    @NonNull
    public final TextView orderWantMoreTextView;
    @NonNull
    public final Stepper orderStepperLayout;
    /**
     * The same Stepper as orderStepperLayout; any state set through one name is seen through the
     * other.
     */
    @NonNull
    public final Stepper orderCopiesStepper;
    @NonNull
    public final TextView orderCopiesItemsTextView;
    @NonNull
    public final LinearLayout orderCouponContainerLayout;
    @NonNull
    public final MaterialButton addCouponButton;
    @NonNull
    public final LinearLayout orderInputCouponLayout;
    @NonNull
    public final EditText orderCouponEditText;
    @NonNull
    public final EditText couponEditText;
    /** The coupon field under the name the coupon-suggestion observer uses. */
    @NonNull
    public final EditText codeText;
    @NonNull
    public final MaterialButton orderApplyCouponButton;
    @NonNull
    public final ProgressBar orderCouponProgressView;
    @NonNull
    public final LinearLayout orderCouponAppliedContainer;
    @NonNull
    public final ImageView orderCouponStatusIconImageView;
    @NonNull
    public final TextView orderCouponStatusTextView;
    @NonNull
    public final TextView orderCouponTitleTextView;
    @NonNull
    public final MaterialTextView orderCouponDiscountTextView;
    @NonNull
    public final LinearLayout orderCheckoutLinearLayout;
    @NonNull
    public final TextView orderTotalNumberItemsTextView;
    @NonNull
    public final TextView orderUnitPriceTextView;
    @NonNull
    public final View orderSeparator;
    @NonNull
    public final TextView orderItemsPriceTextView;
    @NonNull
    public final TextView orderTotalTextView;
    @NonNull
    public final TextView orderTotalPriceTextView;
    @NonNull
    public final TextView orderTermsOfUseAndPrivacyPolicyTextView;
    @NonNull
    public final ProgressButton orderPlaceOrderButton;
    /**
     * The same ProgressButton as orderPlaceOrderButton, looked up by the same id.
     */
    @NonNull
    public final ProgressButton submitButton;
    /**
     * Not a child view: this is the root passed to the constructor, the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout orderRootLayout;

    private OrderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.orderBackContainerLayout = rootView.findViewById(R.id.orderBackContainerLayout);
        this.orderContentLayout = rootView.findViewById(R.id.orderContentLayout);
        this.orderTitleTextView = rootView.findViewById(R.id.orderTitleTextView);
        this.firstNameEditText = rootView.findViewById(R.id.firstNameEditText);
        this.lastNameEditText = rootView.findViewById(R.id.lastNameEditText);
        this.emailEditText = rootView.findViewById(R.id.emailEditText);
        this.phoneNumberEditText = rootView.findViewById(R.id.phoneNumberEditText);
        this.orderSelectStoreLayout = rootView.findViewById(R.id.orderSelectStoreLayout);
        // Repeats the lookup of orderSelectStoreLayout, so both fields hold one LinearLayout.
        this.selectStoreButton = rootView.findViewById(R.id.orderSelectStoreLayout);
        this.pickupStoreTitleTextView = rootView.findViewById(R.id.pickupStoreTitleTextView);
        // Same id as pickupStoreTitleTextView; the two fields never differ.
        this.pickupStoreTitle = rootView.findViewById(R.id.pickupStoreTitleTextView);
        this.orderPickupStoreAddressPlaceholder = rootView.findViewById(R.id.orderPickupStoreAddressPlaceholder);
        this.orderStoreProgressView = rootView.findViewById(R.id.orderStoreProgressView);
        this.orderPickUpStoreLogoLinearLayout = rootView.findViewById(R.id.orderPickUpStoreLogoLinearLayout);
        this.orderPickUpStoreLogoImageView = rootView.findViewById(R.id.orderPickUpStoreLogoImageView);
        this.orderPickupStoreAddressContainerLayout = rootView.findViewById(R.id.orderPickupStoreAddressContainerLayout);
        this.orderStoreStreetAddressTextView = rootView.findViewById(R.id.orderStoreStreetAddressTextView);
        // Street and city lines each get a second field by repeating their lookup; each pair
        // refers to one TextView.
        this.storeStreetTextView = rootView.findViewById(R.id.orderStoreStreetAddressTextView);
        this.orderStoreCityAndZipCodeTextView = rootView.findViewById(R.id.orderStoreCityAndZipCodeTextView);
        this.storeCityTextView = rootView.findViewById(R.id.orderStoreCityAndZipCodeTextView);
        this.orderStoreEstimatedPickUpTimeLinearLayout = rootView.findViewById(R.id.orderStoreEstimatedPickUpTimeLinearLayout);
        this.orderStoreEstimatedPickUpTimeTextView = rootView.findViewById(R.id.orderStoreEstimatedPickUpTimeTextView);
        this.orderWantMoreTextView = rootView.findViewById(R.id.orderWantMoreTextView);
        this.orderStepperLayout = rootView.findViewById(R.id.orderStepperLayout);
        // Repeats the stepper lookup above, giving one Stepper two names.
        this.orderCopiesStepper = rootView.findViewById(R.id.orderStepperLayout);
        this.orderCopiesItemsTextView = rootView.findViewById(R.id.orderCopiesItemsTextView);
        this.orderCouponContainerLayout = rootView.findViewById(R.id.orderCouponContainerLayout);
        this.addCouponButton = rootView.findViewById(R.id.addCouponButton);
        this.orderInputCouponLayout = rootView.findViewById(R.id.orderInputCouponLayout);
        this.orderCouponEditText = rootView.findViewById(R.id.orderCouponEditText);
        // Same id as orderCouponEditText, so couponEditText is that very field.
        this.couponEditText = rootView.findViewById(R.id.orderCouponEditText);
        // Copies the reference set on the line above instead of searching again; it must stay
        // after that line, since Java rejects a read of a final field before it is assigned.
        this.codeText = couponEditText;
        this.orderApplyCouponButton = rootView.findViewById(R.id.orderApplyCouponButton);
        this.orderCouponProgressView = rootView.findViewById(R.id.orderCouponProgressView);
        this.orderCouponAppliedContainer = rootView.findViewById(R.id.orderCouponAppliedContainer);
        this.orderCouponStatusIconImageView = rootView.findViewById(R.id.orderCouponStatusIconImageView);
        this.orderCouponStatusTextView = rootView.findViewById(R.id.orderCouponStatusTextView);
        this.orderCouponTitleTextView = rootView.findViewById(R.id.orderCouponTitleTextView);
        this.orderCouponDiscountTextView = rootView.findViewById(R.id.orderCouponDiscountTextView);
        this.orderCheckoutLinearLayout = rootView.findViewById(R.id.orderCheckoutLinearLayout);
        this.orderTotalNumberItemsTextView = rootView.findViewById(R.id.orderTotalNumberItemsTextView);
        this.orderUnitPriceTextView = rootView.findViewById(R.id.orderUnitPriceTextView);
        this.orderSeparator = rootView.findViewById(R.id.orderSeparator);
        this.orderItemsPriceTextView = rootView.findViewById(R.id.orderItemsPriceTextView);
        this.orderTotalTextView = rootView.findViewById(R.id.orderTotalTextView);
        this.orderTotalPriceTextView = rootView.findViewById(R.id.orderTotalPriceTextView);
        this.orderTermsOfUseAndPrivacyPolicyTextView = rootView.findViewById(R.id.orderTermsOfUseAndPrivacyPolicyTextView);
        this.orderPlaceOrderButton = rootView.findViewById(R.id.orderPlaceOrderButton);
        // Same id as the line above; one ProgressButton under two names.
        this.submitButton = rootView.findViewById(R.id.orderPlaceOrderButton);
        // No lookup is needed: this is the constructor's argument itself.
        this.orderRootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the concrete LinearLayout so callers need no cast from View.
        return rootView;
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, letting a given parent only shape the root's layout
        // parameters; attaching happens below on request.
        View root = inflater.inflate(R.layout.fragment_order, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new OrderBinding((LinearLayout) rootView);
    }
}
