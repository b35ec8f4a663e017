// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, served only by
// Google's Maven repository, not Maven Central): the interface every view-binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
