package listeners

import android.view.View

/** Runs the dismissing [action] on each click; [kind] tells the screens' actions apart. */
class DismissClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
