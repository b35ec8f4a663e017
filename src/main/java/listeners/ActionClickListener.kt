package listeners

import android.view.View

/** Runs [action] on each click; [kind] tells the screens' actions apart. */
class ActionClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
