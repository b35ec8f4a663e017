/*
 * Relays system connectivity callbacks to registered listeners. Each listener in callbacks is told
 * true when a network becomes available and false when one is lost, in list order.
 */
package app.image

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeDetector(application: Application) : ConnectivityManager.NetworkCallback() {

    interface NetworkChangeListener {
        fun onNetworkChanged(isConnected: Boolean)
    }

    /**
     * Listeners are called in insertion order, from whichever thread delivers the network
     * callback.
     */
    val callbacks: MutableList<NetworkChangeListener> = mutableListOf()
    val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onAvailable(network: Network) {
        callbacks.forEach {
            it.onNetworkChanged(true)
        }
    }

    override fun onLost(network: Network) {
        callbacks.forEach {
            it.onNetworkChanged(false)
        }
    }
}
