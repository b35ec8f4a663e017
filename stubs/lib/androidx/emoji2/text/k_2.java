// Stand-in for an R8-merged Runnable of the shipped build (androidx.emoji2.text.k_2; not a public
// emoji2 class) that the order screen posts 1 s after a successful upload (DispatchCallback kind 3).
// Kind 3 puts the place-order ProgressButton back to its idle look, as the failure branch does:
// clickable, progress hidden and reset to its initial value, icon hidden, the original label shown.
package androidx.emoji2.text;

import android.view.View;

import com.quarera.uikit.progressview.ProgressButton;

public final class k_2 implements Runnable {
    private final Object target;
    private final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalStateException("k_2: no case " + kind);
        }
        ProgressButton button = (ProgressButton) target;
        button.setClickable(true);
        if (button.progressContainer != null) {
            button.progressContainer.setVisibility(View.GONE);
        }
        if (button.progressIndicator != null) {
            button.progressIndicator.setProgressCompat(button.getMode(), false);
            button.progressIndicator.setVisibility(View.GONE);
        }
        if (button.iconView != null) {
            button.iconView.setVisibility(View.GONE);
        }
        if (button.labelView != null) {
            button.labelView.setText(button.getTitle());
        }
    }
}
