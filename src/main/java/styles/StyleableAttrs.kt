/*
 * Each getter returns the generated resource array itself, not a copy.
 */
package styles

import com.quarera.photoprint.walmart.R

/**
 * The styleable arrays that the UI-kit views read their XML attributes from.
 */
object StyleableAttrs {
    val stateLayout: IntArray get() = R.styleable.StateLayout
    val progressButton: IntArray get() = R.styleable.ProgressButton
}
