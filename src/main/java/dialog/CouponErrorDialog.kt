/*
 * Builds a one-button alert from the coupon_error string; as a DialogFragment, it is rebuilt
 * through onCreateDialog when recreated.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quarera.photoprint.walmart.R

/** Tells the user that the coupon code was refused; closing it leaves the checkout as it was. */
class CouponErrorDialog : DialogFragment() {
    /**
     * The OK button only dismisses; no result goes back to the caller.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_error)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
