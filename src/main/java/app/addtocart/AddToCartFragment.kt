/*
 * Resolves its shared view model on attach, for the progress observer to read.
 */
package app.addtocart

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.orderhistory.SharedOrderHistoryViewModel
import app.ui.holder.DialogViewHolder
import com.quarera.photoprint.PhotoPrintApp

/**
 * The add-to-cart screen as far as the app has it: what its progress observer (DispatchCallback,
 * default case) uses once every item is added: the dialog it shows while adding, and the
 * activity-scoped order history view model whose progress it resets.
 */
class AddToCartFragment : Fragment() {

    companion object {
        /** Read by the progress observer before it calls in. */
        const val INIT_MARKER = 0
    }

    /** The dialog shown while items are added, if any. */
    @JvmField
    var dialogViewBinding: DialogViewHolder? = null

    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedOrderHistoryViewModel: SharedOrderHistoryViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the application to be PhotoPrintApp, which supplies the cart manager
        // and order repository.
        val app = requireActivity().applicationContext as PhotoPrintApp
        // Scoped to the activity, so fragments of the same activity get the same instance; the
        // factory is used only when none exists yet.
        sharedOrderHistoryViewModel = ViewModelProvider(requireActivity(),
            SharedOrderHistoryViewModel.Factory(app.cartManager, app.orderRepository))
            .get(SharedOrderHistoryViewModel::class.java)
    }
}
