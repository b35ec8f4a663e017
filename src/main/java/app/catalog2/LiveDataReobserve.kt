package app.catalog2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.util.MiscUtils

/** Observes with [onChanged] for [lifecycleOwner], registering that observer at most once. */
internal fun <T : Any> LiveData<T>.reobserve(lifecycleOwner: LifecycleOwner, onChanged: Observer<T>) =
    with(MiscUtils) { reobserve(lifecycleOwner, onChanged) }
