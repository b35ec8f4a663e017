/*
 * Gives the catalog gallery fragment typed references to the views of its layout, so it reaches
 * its image list, state layout, add-to-cart button and expanded image without lookups. inflate
 * creates the view tree and passes its root to bind. bind finds each required view by id, fails at
 * the first one missing, and hands them to the private constructor. The constructor also builds a
 * ButtonActions for the state layout, so every binding owns its own instance tied to that layout.
 */
package com.quarera.photoprint.walmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.catalog.gallery.ButtonActions;
import com.google.android.material.button.MaterialButton;
import com.quarera.photoprint.walmart.R;
import com.quarera.uikit.statelayout.StateLayout;

/**
 * View binding of R.layout.fragment_catalog_gallery, written by hand in the shape of a generated one.
 */
public final class FragmentCatalogGalleryBinding implements ViewBinding {
    /**
     * bind casts the inflated root to FrameLayout, so a layout whose root is another view type
     * fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout feedbackCloseContainerLayout;

    @NonNull
    public final StateLayout imagesStateLayout;
    /** Click actions of the buttons inside the state layout (permissions-needed state). */
    @NonNull
    public final ButtonActions clickHandler;

    @NonNull
    public final RecyclerView imagesRecyclerView;

    @NonNull
    public final MaterialButton addToCartButton;

    @NonNull
    public final ImageView expandedImageView;

    private FragmentCatalogGalleryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerLayout, @NonNull RelativeLayout feedbackCloseContainerLayout, @NonNull StateLayout imagesStateLayout, @NonNull RecyclerView imagesRecyclerView, @NonNull MaterialButton addToCartButton, @NonNull ImageView expandedImageView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.feedbackCloseContainerLayout = feedbackCloseContainerLayout;
        this.imagesStateLayout = imagesStateLayout;
        // Built here from the state layout just assigned, once per binding, rather than in bind;
        // both fields are final, so the pairing cannot change later.
        this.clickHandler = new ButtonActions(imagesStateLayout);
        this.imagesRecyclerView = imagesRecyclerView;
        this.addToCartButton = addToCartButton;
        this.expandedImageView = expandedImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatalogGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatalogGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params but returns the root
        // itself. When attachToParent is true the parent must be non-null, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_catalog_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatalogGalleryBinding bind(@NonNull View rootView) {
        // Required views are looked up in this order, and the first absent one throws. The message
        // holds the id's full resource name in package:type/entry form, so it names the layout id
        // that is missing.
        LinearLayout containerLayout = rootView.findViewById(R.id.containerLayout);
        if (containerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.containerLayout));
        RelativeLayout feedbackCloseContainerLayout = rootView.findViewById(R.id.feedbackCloseContainerLayout);
        if (feedbackCloseContainerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedbackCloseContainerLayout));
        StateLayout imagesStateLayout = rootView.findViewById(R.id.imagesStateLayout);
        if (imagesStateLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imagesStateLayout));
        RecyclerView imagesRecyclerView = rootView.findViewById(R.id.imagesRecyclerView);
        if (imagesRecyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imagesRecyclerView));
        MaterialButton addToCartButton = rootView.findViewById(R.id.addToCartButton);
        if (addToCartButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addToCartButton));
        ImageView expandedImageView = rootView.findViewById(R.id.expandedImageView);
        if (expandedImageView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandedImageView));
        // Every lookup has passed by this point, so no view field of the result is null.
        return new FragmentCatalogGalleryBinding((FrameLayout) rootView, containerLayout, feedbackCloseContainerLayout, imagesStateLayout, imagesRecyclerView, addToCartButton, expandedImageView);
    }
}
