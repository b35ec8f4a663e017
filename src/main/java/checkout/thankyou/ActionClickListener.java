/*
 * One click-listener class serves two unrelated actions, chosen by the kind field: submitting
 * thank-you feedback, and animating an expanded image back to its thumbnail. Each constructor
 * fixes kind and fills the untyped fields, and onClick casts them back to the types that
 * constructor took. The feedback action updates the thank-you layout and starts
 * LogFeedbackContinuation through launchOnUi. The zoom action builds an AnimatorSet and stores it
 * on the ThumbnailZoomer so the next click can cancel it.
 */
package checkout.thankyou;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.image.FragmentExtensionsKt;
import app.databinding.ThankYouBinding;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import ui.animation.ThumbnailZoomer;
import ui.animation.ZoomEndListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    
    @Override
    public final void onClick(View clickedView) {
        // Both constructors pass a View subclass as primaryView, either a MaterialButton or an
        // ImageView, so this cast holds for either kind.
        View view = (View) this.primaryView;
        switch (this.kind) {
            // Feedback submission: the button, rating bar, prompt and input are hidden (8 is
            // View.GONE), and the store address and thanks text are shown (0 is View.VISIBLE).
            case 0:
                ThankYouFragment fragment = (ThankYouFragment) this.owner;
                
                RatingBar ratingBar = (RatingBar) this.secondaryView;
                ThankYouBinding binding = (ThankYouBinding) this.extraView;
                float rating = this.scale;
                // Kotlin's checks throw at once if any captured value is null, before the layout
                // is touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$this_apply");
                Intrinsics.checkNotNullParameter(binding, "$this_requireBinding");
                fragment.onFeedbackSubmit();
                view.setVisibility(8);
                
                Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBar");
                ratingBar.setVisibility(8);
                
                
                TextView thankYouRateExperienceTextView = binding.thankYouRateExperienceTextView;
                Intrinsics.checkNotNullExpressionValue(thankYouRateExperienceTextView, "thankYouRateExperienceTextView");
                thankYouRateExperienceTextView.setVisibility(8);
                EditText thankYouFeedbackEditText = binding.thankYouFeedbackEditText;
                Intrinsics.checkNotNullExpressionValue(thankYouFeedbackEditText, "thankYouFeedbackEditText");
                thankYouFeedbackEditText.setVisibility(8);
                
                
                View thankYouStoreAddressContainerLayout = binding.thankYouStoreAddressContainerLayout;
                Intrinsics.checkNotNullExpressionValue(thankYouStoreAddressContainerLayout, "thankYouStoreAddressContainerLayout");
                thankYouStoreAddressContainerLayout.setVisibility(0);
                View thanksTextView = binding.thanksTextView;
                Intrinsics.checkNotNullExpressionValue(thanksTextView, "thanksTextView");
                thanksTextView.setVisibility(0);
                
                // Hiding the input does not clear it, so the typed feedback can still be read
                // here. The float rating is truncated, so 3.5 stars is logged as 3.
                String feedback = binding.thankYouFeedbackEditText.getText().toString();
                final int rating1 = (int) rating;
                FragmentExtensionsKt.launchOnUi(fragment, new LogFeedbackContinuation(fragment, rating1, feedback, null));
                return;
            // Every kind other than 0 is treated as the zoom-out action; only the second
            // constructor sets kind to 1.
            default:
                ThumbnailZoomer zoomer = (ThumbnailZoomer) this.owner;
                ImageView imageView = (ImageView) this.primaryView;
                RectF bounds = (RectF) this.secondaryView;
                float scale = this.scale;
                View thumbView = (View) this.extraView;
                Intrinsics.checkNotNullParameter(zoomer, "this$0");
                Intrinsics.checkNotNullParameter(imageView, "$expandedImageView");
                Intrinsics.checkNotNullParameter(bounds, "$startBounds");
                Intrinsics.checkNotNullParameter(thumbView, "$thumbView");
                // A running zoom is cancelled first so two animators never drive the same view at
                // once.
                Animator animator = zoomer.getCurrentAnimator();
                if (animator != null) {
                    animator.cancel();
                }
                AnimatorSet animatorSet = new AnimatorSet();
                // X, Y and both scales animate together back to the start bounds' top-left corner
                // and the given scale.
                AnimatorSet.Builder firstBuilder = animatorSet.play(ObjectAnimator.ofFloat(imageView, View.X, bounds.left));
                firstBuilder.with(ObjectAnimator.ofFloat(imageView, View.Y, bounds.top));
                firstBuilder.with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, scale));
                firstBuilder.with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scale));
                // Alpha values are played in reverse order when zooming back out
                Float[] alphaValues = zoomer.getAlphaValues();
                List list;
                // Alpha keyframes play in reverse of the zoomer's stored order; for example,
                // stored values 0.0 then 1.0 play as 1.0 then 0.0. An empty array yields an empty
                // list.
                if (alphaValues.length == 0) {
                    list = EmptyList.INSTANCE;
                } else {
                    list = ArraysKt.toMutableList(alphaValues);
                    Collections.reverse(list);
                }
                int size = list.size();
                float[] alphas = new float[size];
                // Unboxes the reversed Float values, in the same order, into the primitive array
                // that ofFloat takes.
                Iterator iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    alphas[index] = ((Number) iterator.next()).floatValue();
                    index++;
                }
                firstBuilder.with(ObjectAnimator.ofFloat(imageView, "alpha", Arrays.copyOf(alphas, size)));
                animatorSet.setDuration(zoomer.getDuration());
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // ZoomEndListener receives the thumbnail, the expanded view and the zoomer for its
                // animation callbacks.
                animatorSet.addListener(new ZoomEndListener(thumbView, imageView, zoomer));
                animatorSet.start();
                // Stored after start so that a later click can cancel this set at the top of this
                // branch.
                zoomer.setCurrentAnimator(animatorSet);
        }
    }
    
    /**
     * Selects the branch in onClick: 0 for feedback, 1 for zoom. The Object fields below hold
     * different types for each kind, so they must be read only through the matching casts.
     */
    public final int kind;
    public final Object owner;
    public final Object primaryView;
    public final Object secondaryView;
    public final float scale;
    public final Object extraView;
    
    public ActionClickListener(final ThankYouFragment owner, final MaterialButton primaryView, final RatingBar secondaryView, final ThankYouBinding extraView, final float scale) {
        this.kind = 0;
        this.owner = owner;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.scale = scale;
    }
    
    /**
     * scale and extraView swap positions relative to the feedback constructor; scale here is the
     * zoom scale, not a star rating.
     */
    public ActionClickListener(final ThumbnailZoomer owner, final ImageView primaryView, final RectF secondaryView, final float scale, final View extraView) {
        this.kind = 1;
        this.owner = owner;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.scale = scale;
        this.extraView = extraView;
    }
}
