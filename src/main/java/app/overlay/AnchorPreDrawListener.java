/*
 * Before each frame is drawn, reads the tracked anchor view's screen position and passes any
 * change since the previous frame to the shared AnchorTracker as a pixel delta. The tracker holds
 * all the state: the tracking and enabled flags, the weak anchor reference, the overlay and the
 * reused location arrays.
 */
package app.overlay;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class AnchorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AnchorTracker tracker;

    public AnchorPreDrawListener(AnchorTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean onPreDraw() {
        AnchorTracker tracker = this.tracker;
        if (tracker.tracking) {
            WeakReference<View> anchorWeak = tracker.anchorView;
            if ((anchorWeak == null ? null : anchorWeak.get()) != null) {
                WeakReference<View> anchorWeak2 = tracker.anchorView;
                View anchor = anchorWeak2 == null ? null : anchorWeak2.get();

                // A dead tree observer means this one can no longer be used, so the anchor is
                // detached instead of measured.
                if (!anchor.getViewTreeObserver().isAlive()) {
                    tracker.detachAnchor(anchor);
                } else {
                    if (tracker.isEnabled && tracker.overlay != null) {
                        anchor.getLocationOnScreen(tracker.tmpLocation);
                        // On the first measured frame the last position starts as the current one,
                        // so no movement is reported. For example, an anchor at (100, 200) gives a
                        // last position of (100, 200).
                        if (tracker.lastLocation == null) {
                            int[] last = new int[2];
                            last[0] = tracker.tmpLocation[0];
                            last[1] = tracker.tmpLocation[1];
                            tracker.lastLocation = last;
                        }
                        int[] last2 = tracker.lastLocation;
                        // Report how far the anchor moved on screen since the previous frame.
                        if (last2[0] != tracker.tmpLocation[0] || last2[1] != tracker.tmpLocation[1]) {
                            // For example, a move from (100, 200) to (110, 190) reports dX 10 and
                            // dY -10.
                            float dX = (float) (tracker.tmpLocation[0] - last2[0]);
                            float dY = (float) (tracker.tmpLocation[1] - last2[1]);
                            tracker.onAnchorMoved(dX, dY);
                        }
                        // Saving the current position after reporting makes the next delta count
                        // only from this frame.
                        int[] last3 = tracker.lastLocation;
                        last3[0] = tracker.tmpLocation[0];
                        int[] last4 = tracker.lastLocation;
                        last4[1] = tracker.tmpLocation[1];
                    }
                }
            }
        }
        // Returning true never cancels the pending draw.
        return true;
    }
}
