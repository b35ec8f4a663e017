package app.ui.coupon

import app.recycler.ItemDelegate
import app.recycler.SimpleDelegateAdapter

/** Adds [delegate] to the adapter's delegates: `adapter + delegate`. */
internal operator fun <T : Any> SimpleDelegateAdapter<T>.plus(delegate: ItemDelegate<in T>) =
    setDelegate(listOf(delegate))
