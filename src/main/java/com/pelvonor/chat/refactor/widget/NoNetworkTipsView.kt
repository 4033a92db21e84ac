/*
 * A banner that shows itself while MqttNetworkListener reports no network and hides when the
 * network is back. On attach it reads the current state and registers a callback, and on detach it
 * unregisters and drops any pending message. A connect event hides the view through a main-looper
 * post. A disconnect only takes effect after a delayed message checks hasNetwork again two seconds
 * later, so a short drop does not flash the banner.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.refactor.databinding.LayoutNoNetworkViewBinding
import com.pelvonor.chat.refactor.net.msgservice.mqtt.MqttNetworkListener

class NoNetworkTipsView @JvmOverloads constructor(
    cxt: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(cxt, attrs, defStyleAttr) {
    /**
     * The layout is inflated with this view as its attached parent, so its content becomes the
     * children of this ConstraintLayout.
     */
    private val binding = LayoutNoNetworkViewBinding.inflate(LayoutInflater.from(cxt), this, true)
    private var networkListener: MqttNetworkListener? = null
    val handlerCode = 1023

    /**
     * The handler is bound to the main looper, so visibility changes run on the UI thread
     * whichever thread delivers the network callback.
     */
    val handlerA = Handler(Looper.getMainLooper(), object :Handler.Callback{
        override fun handleMessage(msg: Message): Boolean {
            // Only the delayed re-check message acts here, and it reads the current network state
            // rather than the state from the original event.
            if (msg.what.equals(handlerCode)){
                networkListener?.let {
                    visibility = if (it.hasNetwork()) GONE else VISIBLE
                }
            }
            return true
        }
    })

    /**
     * removeMessages runs first, so a connect cancels a pending re-check, and repeated disconnects
     * restart the two-second wait instead of stacking several checks.
     */
    private val callback: (Boolean) -> Unit = { netState:Boolean ->
        handlerA.removeMessages(handlerCode)
        if (netState){
            handlerA.post {
                visibility = GONE
            }
        }else{
            // Re-check the network after 2s before showing the tip
            handlerA.sendEmptyMessageDelayed(handlerCode,2000);
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        networkListener = MqttNetworkListener.get()
        // The !! relies on MqttNetworkListener.get() returning a listener; the initial state is
        // applied at once, with no delay.
        visibility = if (networkListener!!.hasNetwork()) GONE else VISIBLE
        networkListener!!.addNetworkChangedListener(callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the pending check stops it from changing visibility after detach, and
        // removing the callback stops the listener from reaching this view.
        handlerA.removeMessages(handlerCode)
        networkListener?.removeNetworkChangedListener(callback)
        networkListener = null
    }


}
