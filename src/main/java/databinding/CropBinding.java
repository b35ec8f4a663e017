/*
 * Collects the ten views of the crop screen's layout into typed fields: a UCropView from the uCrop
 * library, cancel and done labels, an orientation image and five FrameLayout containers. Both
 * inflate overloads inflate the layout and pass the result to bind, which is also the entry point
 * when the layout was inflated elsewhere. bind looks each view up under the root, fails fast on
 * the first missing one and only then builds the binding, so a returned CropBinding never has a
 * null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * View binding of R.layout.activity_crop, written by hand in the shape of a generated one.
 */
public final class CropBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as FrameLayout rather than
     * plain View.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as UCropView, so callers reach its crop image view and overlay view through its own
     * getters without casts.
     */
    @NonNull
    public final UCropView ucrop;

    @NonNull
    public final TextView cropCancelTextView;

    @NonNull
    public final TextView cropDoneTextView;

    /**
     * All five containers share the FrameLayout type and differ only by id, so swapping two ids in
     * the layout would silently swap which container a caller changes.
     */
    @NonNull
    public final FrameLayout cropResetContainerLayout;

    @NonNull
    public final ImageView orientationImageView;

    @NonNull
    public final FrameLayout cropHintContainerLayout;

    @NonNull
    public final FrameLayout cropWarningContainerLayout;

    @NonNull
    public final FrameLayout cropLowResolutionHintContainerLayout;

    @NonNull
    public final FrameLayout cropLowResolutionWarningContainerLayout;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private CropBinding(@NonNull FrameLayout rootView, @NonNull UCropView ucrop, @NonNull TextView cropCancelTextView, @NonNull TextView cropDoneTextView, @NonNull FrameLayout cropResetContainerLayout, @NonNull ImageView orientationImageView, @NonNull FrameLayout cropHintContainerLayout, @NonNull FrameLayout cropWarningContainerLayout, @NonNull FrameLayout cropLowResolutionHintContainerLayout, @NonNull FrameLayout cropLowResolutionWarningContainerLayout) {
        this.rootView = rootView;
        this.ucrop = ucrop;
        this.cropCancelTextView = cropCancelTextView;
        this.cropDoneTextView = cropDoneTextView;
        this.cropResetContainerLayout = cropResetContainerLayout;
        this.orientationImageView = orientationImageView;
        this.cropHintContainerLayout = cropHintContainerLayout;
        this.cropWarningContainerLayout = cropWarningContainerLayout;
        this.cropLowResolutionHintContainerLayout = cropLowResolutionHintContainerLayout;
        this.cropLowResolutionWarningContainerLayout = cropLowResolutionWarningContainerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's own layout_ attributes produce no layout params until
        // it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated FrameLayout itself rather than
        // parent, while parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropBinding bind(@NonNull View rootView) {
        // Checks run in field order and stop at the first miss: if both cropDoneTextView and
        // orientationImageView are absent, the exception names only cropDoneTextView.
        // getResourceName turns the id into its package:type/entry name for the message.
        UCropView ucrop = rootView.findViewById(R.id.ucrop);
        if (ucrop == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ucrop));
        TextView cropCancelTextView = rootView.findViewById(R.id.cropCancelTextView);
        if (cropCancelTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropCancelTextView));
        TextView cropDoneTextView = rootView.findViewById(R.id.cropDoneTextView);
        if (cropDoneTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropDoneTextView));
        FrameLayout cropResetContainerLayout = rootView.findViewById(R.id.cropResetContainerLayout);
        if (cropResetContainerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropResetContainerLayout));
        ImageView orientationImageView = rootView.findViewById(R.id.orientationImageView);
        if (orientationImageView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.orientationImageView));
        FrameLayout cropHintContainerLayout = rootView.findViewById(R.id.cropHintContainerLayout);
        if (cropHintContainerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropHintContainerLayout));
        FrameLayout cropWarningContainerLayout = rootView.findViewById(R.id.cropWarningContainerLayout);
        if (cropWarningContainerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropWarningContainerLayout));
        FrameLayout cropLowResolutionHintContainerLayout = rootView.findViewById(R.id.cropLowResolutionHintContainerLayout);
        if (cropLowResolutionHintContainerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropLowResolutionHintContainerLayout));
        FrameLayout cropLowResolutionWarningContainerLayout = rootView.findViewById(R.id.cropLowResolutionWarningContainerLayout);
        if (cropLowResolutionWarningContainerLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropLowResolutionWarningContainerLayout));
        // The root must be a FrameLayout for this cast; a root element of another type throws
        // ClassCastException here, after all ten lookups have succeeded.
        return new CropBinding((FrameLayout) rootView, ucrop, cropCancelTextView, cropDoneTextView, cropResetContainerLayout, orientationImageView, cropHintContainerLayout, cropWarningContainerLayout, cropLowResolutionHintContainerLayout, cropLowResolutionWarningContainerLayout);
    }
}
