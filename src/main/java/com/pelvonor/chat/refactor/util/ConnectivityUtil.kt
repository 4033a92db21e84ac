/*
 * Keeps a single flag saying whether the network is available and notifies listeners each time it
 * flips. init registers the system hook only on its first call. On Android N and later it uses the
 * default network callback; older versions listen for the connectivity-change broadcast. The flag
 * starts false and stays false until the first event arrives.
 */
package com.pelvonor.chat.refactor.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

object ConnectivityUtil {
    /**
     * Every event source changes this only on a real transition, so repeated events do not notify
     * listeners again.
     */
    private var available = false

    private var context: Context? = null

    /**
     * Removal matches by equality, so the same lambda reference passed at registration must be
     * passed to unregister.
     */
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun init(context: Context) {
        // Later calls are ignored, including calls with a different context.
        if (ConnectivityUtil.context != null) return
        ConnectivityUtil.context = context
        registerNetworkChangedListener()
    }

    fun isAvailable() = available

    fun registerConnectivityAvailableChangedListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun unRegisterConnectivityAvailableChangedListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    private fun registerNetworkChangedListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context!!.getSystemService(ConnectivityManager::class.java)!!
                .registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    // Only loss of the default network clears the flag.
                    override fun onLost(network: Network) {
                        if (available) {
                            available = false
                            onAvailableChanged()
                        }
                    }

                    override fun onAvailable(network: Network) {
                        if (!available) {
                            available = true
                            onAvailableChanged()
                        }
                    }
                })
        }else {
            context!!.registerReceiver(object: BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    (intent.getParcelableExtra<Parcelable>("networkInfo") as? NetworkInfo)?.let {
                        // The network counts as available only when it is connected, available and
                        // of Wi-Fi or mobile type. A connected network of any other type clears
                        // the flag.
                        if (it.state == NetworkInfo.State.CONNECTED && it.isAvailable
                            && (it.type == ConnectivityManager.TYPE_WIFI ||
                            it.type ==  ConnectivityManager.TYPE_MOBILE)) {
                            if (!available) {
                                available = true
                                onAvailableChanged()
                            }
                        }else {
                            if (available) {
                                available = false
                                onAvailableChanged()
                            }
                        }
                    }
                }
            }, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    private fun onAvailableChanged() {
        // Listeners run synchronously on the thread that delivered the network event and receive
        // the new value.
        listeners.forEach {
            it.invoke(available)
        }
    }
}
