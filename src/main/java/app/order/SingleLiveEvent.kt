/*
 * Guards delivery with one pending flag: setValue raises it, and the observer wrapper delivers a
 * value only if it can lower the flag. Re-subscribing, as after a configuration change, finds the
 * flag already down.
 */
package app.order

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each new value once: an observer that subscribes later does not get
 * the value again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    /**
     * Each observer is wrapped; with several observers, only the first one to run for a value gets
     * it.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    /** Fires the event without a value. */
    fun call() {
        value = null
    }

    /** Drops the value without delivering it (observers take only values). */
    fun clear() {
        // The flag is lowered first, so the null set next reaches no observer.
        pending.set(false)
        super.setValue(null)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
