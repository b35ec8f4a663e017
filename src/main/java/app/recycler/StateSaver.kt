/*
 * Lets a view holder hand out and take back a Parcelable snapshot of its view state.
 */
package app.recycler

import android.os.Parcelable

interface StateSaver {
    fun saveState(): Parcelable?
    fun restoreState(parcelable: Parcelable?)
}
