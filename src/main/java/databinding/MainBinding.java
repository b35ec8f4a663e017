/*
 * Binds the main screen's layout: the bottom navigation bar, the cart badge text and the
 * mainFragmentContainer FrameLayout under a ConstraintLayout root. Fields are final and set once;
 * the protected constructors let a subclass build on an existing binding. bind looks views up with
 * ViewBindings.findChildViewById and keeps the id being sought, so a failure names the first
 * missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.quarera.photoprint.walmart.R;

/**
 * View binding of layout activity_main (MainActivity). app.databinding.ActivityMainBinding is the
 * same layout under the name MainActivity uses; it extends this class.
 */
public class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final MaterialTextView cartBadge;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  protected MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull MaterialTextView cartBadge,
      @NonNull FrameLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.cartBadge = cartBadge;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  /**
   * Shares the other binding's view references rather than inflating anew, so both objects point
   * at the same views.
   */
  protected MainBinding(@NonNull MainBinding other) {
    this(other.rootView, other.bottomNavigationView, other.cartBadge, other.mainFragmentContainer);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, not parent; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id always holds the view being sought: with bottomNavigationView found and cartBadge
    // missing, id is R.id.cartBadge when control reaches the throw, so the message names
    // cartBadge.
    int id = R.id.bottomNavigationView;
    // findChildViewById searches the root's descendants, not the root itself, and returns null
    // when rootView is not a ViewGroup.
    BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
    if (bottomNavigationView != null) {
      id = R.id.cartBadge;
      MaterialTextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge != null) {
        id = R.id.mainFragmentContainer;
        FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (mainFragmentContainer != null) {
          return new MainBinding((ConstraintLayout) rootView, bottomNavigationView, cartBadge,
              mainFragmentContainer);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
