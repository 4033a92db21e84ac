/*
 * Tracks whether the device has a usable network and tells registered callbacks when that flag
 * changes. The single instance is made lazily by get(), and its init registers a default-network
 * callback on API 24+ or a CONNECTIVITY_ACTION broadcast receiver on older versions. The flag and
 * the callback list live in the companion, so the whole process shares them, and hasNetwork stays
 * false until the first system event. Both paths change the flag only on a real transition, then
 * call onStatusChanged.
 */
package com.pelvonor.chat.refactor.net.msgservice.mqtt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import android.os.Parcelable
import com.pelvonor.chat.refactor.RefactorLibrary

class MqttNetworkListener {
    companion object {
        private val callbacks = ArrayList<(Boolean) -> Unit>()
        private var hasNetwork = false

        private var instance: MqttNetworkListener? = null
        @Synchronized
        fun get() = instance ?: MqttNetworkListener().also {
            instance = it
        }
    }

    fun hasNetwork() = hasNetwork

    /**
     * Lambdas are stored by reference, so removing one needs the same lambda object that was
     * added.
     */
    fun addNetworkChangedListener(callback: (Boolean)->Unit) {
        callbacks.add(callback)
    }
    fun removeNetworkChangedListener(callback: (Boolean)->Unit) {
        callbacks.remove(callback)
    }

    init {
        registerNetworkChangedListener()
    }

    private fun registerNetworkChangedListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager: ConnectivityManager = RefactorLibrary.application.getSystemService(ConnectivityManager::class.java)!!
            // Because of the guards, a repeated onAvailable or onLost for an unchanged state fires
            // no callbacks.
            connectivityManager.registerDefaultNetworkCallback(object: ConnectivityManager.NetworkCallback(){
                override fun onAvailable(network: Network) {
                    if (!hasNetwork) {
                        hasNetwork = true
                        onStatusChanged()
                    }
                }

                override fun onLost(network: Network) {
                    if (hasNetwork) {
                        hasNetwork = false
                        onStatusChanged()
                    }
                }
            })
        } else {
            val receiver = object: BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The legacy broadcast carries NetworkInfo under the "networkInfo" extra; the
                    // safe cast makes a missing or wrongly typed extra do nothing.
                    val networkInfo = intent.getParcelableExtra<Parcelable>("networkInfo") as? NetworkInfo
                    networkInfo?.let {
                        // A network counts as online only if it is connected, available and Wi-Fi
                        // or mobile; for example, a connected network of any other type sets the
                        // flag to false.
                        if (it.state == NetworkInfo.State.CONNECTED
                            && it.isAvailable
                            && (it.type == ConnectivityManager.TYPE_WIFI || it.type == ConnectivityManager.TYPE_MOBILE)) {
                            if (!hasNetwork) {
                                hasNetwork = true
                                onStatusChanged()
                            }
                        } else {
                            if (hasNetwork) {
                                hasNetwork = false
                                onStatusChanged()
                            }
                        }
                    }
                }
            }
            RefactorLibrary.application.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * Each callback is called in the order it was added and receives the new flag value.
     */
    private fun onStatusChanged() {
        for (c in callbacks) {
            c(hasNetwork)
        }
    }
}
