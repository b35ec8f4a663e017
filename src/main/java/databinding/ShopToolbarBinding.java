/*
 * Binds the toolbar layout: a MaterialToolbar root holding back and order icons and a title text.
 * It serves both standalone, through inflate, and as an included layout, where CatalogBinding
 * passes the included root straight to bind. Lookups run in field order and throw on the first
 * missing id, so a returned binding has all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarera.photoprint.walmart.R;

/**
 * View binding of R.layout.shop_toolbar, written by hand in the shape of a generated one.
 */
public final class ShopToolbarBinding implements ViewBinding {
    /**
     * Typed as MaterialToolbar, so getRoot gives callers toolbar methods without a cast.
     */
    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView orderIcon;

    @NonNull
    public final TextView toolbarTitleTextView;

    private ShopToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull ImageView backButton, @NonNull ImageView orderIcon, @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.orderIcon = orderIcon;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the toolbar itself rather than parent; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.shop_toolbar, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopToolbarBinding bind(@NonNull View rootView) {
        // A null rootView fails here at findViewById, with a NullPointerException that carries no
        // view name.
        ImageView backButton = rootView.findViewById(R.id.backButton);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        ImageView orderIcon = rootView.findViewById(R.id.orderIcon);
        if (orderIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.orderIcon));
        TextView toolbarTitleTextView = rootView.findViewById(R.id.toolbarTitleTextView);
        if (toolbarTitleTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarTitleTextView));
        // The cast requires the root to be a MaterialToolbar, including when bind is called on an
        // included toolbar.
        return new ShopToolbarBinding((MaterialToolbar) rootView, backButton, orderIcon, toolbarTitleTextView);
    }
}
