package app.ui

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.quarera.photoprint.PhotoPrintApp

/**
 * Dialog base class that holds the application object from attach onward.
 */
abstract class AppFragment :
    DialogFragment() {

    internal lateinit var app: PhotoPrintApp

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application is not PhotoPrintApp; app must not be used
        // before onAttach.
        app = requireActivity().applicationContext as PhotoPrintApp
        // Accessed for its side effect; the value is not kept.
        app.remoteConfigManager
    }
}
