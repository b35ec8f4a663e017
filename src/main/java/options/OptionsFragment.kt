/*
 * A bottom sheet dialog that reports the chosen OptionItem to a listener set from outside.
 */
package options

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import optionitems.OptionItem

/** A sheet of option items; the item the user picks goes to [actionIntercepter]. */
class OptionsFragment : BottomSheetDialogFragment() {

    /**
     * Must be set before it is read; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var actionIntercepter: OptionSelectionListener

    /**
     * A fun interface, so a lambda can be assigned.
     */
    fun interface OptionSelectionListener {
        fun onOptionSelected(item: OptionItem)
    }
}
