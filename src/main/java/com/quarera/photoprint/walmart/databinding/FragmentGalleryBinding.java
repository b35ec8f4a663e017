/*
 * Gives the gallery fragment typed references to the views of its layout, including the custom
 * SquareConversionView and ShowcaseView. inflate creates the view tree and passes its root to
 * bind. bind resolves eight required views by id, throws at the first absent one, then passes them
 * with the root to the private constructor. All fields are final and set once, so a binding stays
 * tied to one view tree, and a new tree needs a new inflate.
 */
package com.quarera.photoprint.walmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.showcase.ShowcaseView;
import com.quarera.photoprint.squareconversion.SquareConversionView;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

/**
 * View binding of R.layout.fragment_gallery, written by hand in the shape of a generated one.
 */
public final class FragmentGalleryBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout; a layout with any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same id is bound as a LinearLayout in the catalog gallery binding, so each layout file
     * decides the class behind containerLayout.
     */
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final StateLayout imagesStateLayout;

    @NonNull
    public final RecyclerView imagesRecyclerView;

    /**
     * Typed as plain View, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View snackbarAnchor;

    @NonNull
    public final SquareConversionView squareConversionView;

    @NonNull
    public final ShowcaseView showCaseView;

    @NonNull
    public final ImageView expandedImageView;

    private FragmentGalleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerLayout, @NonNull ImageView closeButton, @NonNull StateLayout imagesStateLayout, @NonNull RecyclerView imagesRecyclerView, @NonNull View snackbarAnchor, @NonNull SquareConversionView squareConversionView, @NonNull ShowcaseView showCaseView, @NonNull ImageView expandedImageView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.closeButton = closeButton;
        this.imagesStateLayout = imagesStateLayout;
        this.imagesRecyclerView = imagesRecyclerView;
        this.snackbarAnchor = snackbarAnchor;
        this.squareConversionView = squareConversionView;
        this.showCaseView = showCaseView;
        this.expandedImageView = expandedImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root carries no container layout params until it is attached
        // elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects;
        // addView attaches it only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View rootView) {
        // View.findViewById checks the view it is called on before its children, so if the root
        // carried one of these ids, the root itself would be returned.
        FrameLayout containerLayout = rootView.findViewById(R.id.containerLayout);
        if (containerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.containerLayout));
        ImageView closeButton = rootView.findViewById(R.id.closeButton);
        if (closeButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
        StateLayout imagesStateLayout = rootView.findViewById(R.id.imagesStateLayout);
        if (imagesStateLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imagesStateLayout));
        RecyclerView imagesRecyclerView = rootView.findViewById(R.id.imagesRecyclerView);
        if (imagesRecyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imagesRecyclerView));
        // Absence of any of these ids throws NullPointerException with the id's full resource
        // name, and later lookups are not reached.
        View snackbarAnchor = rootView.findViewById(R.id.snackbarAnchor);
        if (snackbarAnchor == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.snackbarAnchor));
        SquareConversionView squareConversionView = rootView.findViewById(R.id.squareConversionView);
        if (squareConversionView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.squareConversionView));
        ShowcaseView showCaseView = rootView.findViewById(R.id.showCaseView);
        if (showCaseView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.showCaseView));
        ImageView expandedImageView = rootView.findViewById(R.id.expandedImageView);
        if (expandedImageView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandedImageView));
        // At this point all eight views are non-null; only the root cast can still fail.
        return new FragmentGalleryBinding((FrameLayout) rootView, containerLayout, closeButton, imagesStateLayout, imagesRecyclerView, snackbarAnchor, squareConversionView, showCaseView, expandedImageView);
    }
}
