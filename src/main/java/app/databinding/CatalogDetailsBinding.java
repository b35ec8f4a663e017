/*
 * Holds catalog-details views that its caller has already found, with no inflation or lookup of
 * its own; it only keeps the references and reports the scroll view as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.fragment_catalog_details; CatalogDetailsFragment looks the views up
 * itself and constructs it.
 */
public final class CatalogDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final RelativeLayout closeContainer;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RecyclerView productsRecycler;
    @NonNull
    public final MaterialButton selectButton;
    @NonNull
    public final RecyclerView shortSellersRecycler;

    public CatalogDetailsBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout closeContainer,
                                 @NonNull TextView descriptionText, @NonNull AppCompatImageView headerImage,
                                 @NonNull TextView nameText, @NonNull RecyclerView productsRecycler,
                                 @NonNull MaterialButton selectButton, @NonNull RecyclerView shortSellersRecycler) {
        this.rootView = rootView;
        this.closeContainer = closeContainer;
        this.descriptionText = descriptionText;
        this.headerImage = headerImage;
        this.nameText = nameText;
        this.productsRecycler = productsRecycler;
        this.selectButton = selectButton;
        this.shortSellersRecycler = shortSellersRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Declared as View, but always the ScrollView passed to the constructor.
        return rootView;
    }
}
