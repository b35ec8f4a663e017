/*
 * Callable object that shows the projection image and hides the row's progress bar, when one
 * exists.
 */
package showcase

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.quarera.photoprint.walmart.R

class GroupProjectionLoadCallback(private val imageView: ImageView, private val itemView: View) : () -> Unit {
    override fun invoke() {
        imageView.visibility = View.VISIBLE
        itemView.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }
}
