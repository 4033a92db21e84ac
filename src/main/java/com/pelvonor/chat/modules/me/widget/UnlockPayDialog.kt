/*
 * Shows a dialog with two ways to see visit records: open the VIP store page, or pay the given
 * number of coins at once. The pay button sends a GET request for the uid and closes the dialog
 * straight away. The PaySuccessListener is called later from the Volley response, and only when
 * MySingleton.showErrorCode reports no error. coins, uid and listener come only through the
 * constructor.
 */
package com.pelvonor.chat.modules.me.widget

import android.app.Activity
import android.view.View
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogUnlockPayBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.utils.ApiUtils
import org.json.JSONObject

class UnlockPayDialog(
    val context: Activity? = null,
    var coins: Int = 0,
    var uid: Int = 0,
    val listener: PaySuccessListener? = null
) : BaseDialogFragment() {

    private lateinit var binding: DialogUnlockPayBinding
    /**
     * Copy of the constructor listener that the network callback uses after the dialog is gone.
     */
    private var paySuccessListener: PaySuccessListener? = listener

    override fun getRootView(): View {
        binding = DialogUnlockPayBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun initView() {
        // Re-created by the system (a rotation) without the caller's screen and listener: closes
        // instead
        if (listener == null) return dismiss()
        // Label is the coin count followed by the string, e.g. 30 gives "30" plus the string's
        // text.
        binding.seeAtOnce.text = coins.toString() + getString(R.string.cost_coin_to_see)
        binding.joinVip.setOnClickListener { H5.store("vip");dismiss() }
        // The request is queued before dismiss, so its callbacks still run after the dialog has
        // closed.
        binding.seeAtOnce.setOnClickListener { payToViewVisitRecords();dismiss() }
        binding.dialogClose.setOnClickListener { dismiss() }
    }

    private fun payToViewVisitRecords(){

        var apiUrl: String = ApiUtils.getApiPayToViewVisitRecords("&uid=" + uid)
        val request = JsonObjectRequest(apiUrl, null, Response.Listener { response: JSONObject ->
            if (!MySingleton.showErrorCode(context, response)){
                paySuccessListener?.paySuccess()
            }
        }, Response.ErrorListener { error: VolleyError ->
            MySingleton.showVolleyError(context, error)
        })
        // 5000 ms first timeout, 3 retries, backoff multiplier 1, so Volley doubles the timeout
        // each retry: 5 s, 10 s, 20 s, 40 s.
        request.setRetryPolicy(DefaultRetryPolicy(5000,3,1F))
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private var dismissed = false
    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    interface PaySuccessListener{
        fun paySuccess()
    }
}
