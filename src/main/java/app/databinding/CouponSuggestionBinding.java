/*
 * Inflates or binds the coupon-suggestion layout and keeps its close container and list. Both
 * inflate overloads end in bind, which casts the root and passes it to the constructor, where each
 * view is found by id once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;

/** View binding of fragment_coupon_suggestion.xml (coupon suggestions: a horizontal snapping list of coupons from remote config). */
public final class CouponSuggestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout closeContainerLayout;
    @NonNull
    public final RecyclerView couponSuggestionRecyclerView;

    private CouponSuggestionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // A missing id leaves this field null despite @NonNull.
        this.closeContainerLayout = rootView.findViewById(R.id.closeContainerLayout);
        this.couponSuggestionRecyclerView = rootView.findViewById(R.id.couponSuggestionRecyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout parameters; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_coupon_suggestion, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponSuggestionBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException.
        return new CouponSuggestionBinding((LinearLayout) rootView);
    }
}
