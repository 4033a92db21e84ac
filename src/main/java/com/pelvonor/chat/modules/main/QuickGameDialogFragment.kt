/*
 * Bottom-sheet dialog that asks the server for a quick-game voice room, then either enters that
 * room or offers to create one. The type passes through the fragment arguments. onActivityCreated
 * reads it back, sizes the sheet, binds the avatar and hint, wires the buttons and then sends one
 * Volley request. The reply decides the outcome: a room id of "0" replaces the hint with the
 * server's intro and shows the create-room button, while any other non-empty id closes the sheet
 * and opens that room.
 */
package com.pelvonor.chat.modules.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogFragmentQuickGameBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject

class QuickGameDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val TYPE = "type"

        /**
         * Passing the type through arguments rather than a field lets it survive the fragment
         * being re-created by the system.
         */
        fun newInstance(type: String): QuickGameDialogFragment {
            val fragment = QuickGameDialogFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: DialogFragmentQuickGameBinding
    /**
     * Stays empty when no argument was set, and the request is then still sent with an empty type
     * value.
     */
    private var type: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentQuickGameBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be read before loadData, which builds the request URL from it.
        type = arguments?.getString(TYPE) ?: ""
        setBottomSheetHeight()
        initView()
        initListener()
        loadData()
    }

    private fun setBottomSheetHeight() {
        val dialog = dialog
        val window = dialog?.window
        val bottomSheet = dialog?.let {
            window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        }
        bottomSheet?.apply {
            // Height and peek height are both 272 dp, so the collapsed state already shows the
            // whole sheet at a fixed size.
            layoutParams?.height = OtherUtils.dpToPx(272)
        }
        bottomSheet?.background = context?.resources?.let {
            ResourcesCompat.getDrawable(it, R.drawable.shape_corners_radius_top_8_solid_white, null)
        }

        val bottomSheetBehavior = bottomSheet?.let {
            BottomSheetBehavior.from(it)
        }
        bottomSheetBehavior?.apply {
            peekHeight = OtherUtils.dpToPx(272)
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun initView() {
        binding.avatar.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().userAvatar))
        binding.text.text = getString(R.string.matchingHint)
    }

    private fun initListener() {
        binding.close.setOnClickListener { dismiss() }
        binding.createRoom.setOnClickListener {
            dismiss()
            RoomController.getInstance().startVoiceRoom(context)
        }
    }

    private fun loadData() {
        val url = ApiUtils.getApiGameQuickGame("&type=$type")
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            if (MySingleton.showErrorCode(context, response)) {
                return@Listener
            }
            val roomId = response!!.optString("room_id")
            // An empty room_id changes nothing, so the sheet stays on the matching hint until
            // closed.
            if (roomId.isNotEmpty()) {
                if (roomId == "0") {
                    binding.text.text = response.optString("intro")
                    binding.createRoom.visibility = View.VISIBLE
                } else {
                    dismiss()
                    RoomController.getInstance().startVoiceRoom(context, roomId)
                }
            }
        }, Response.ErrorListener { error ->
            MySingleton.showVolleyError(context, error)
        })
        // A 5000 ms first timeout, 3 retries and multiplier 1.0 mean Volley adds timeout × 1.0
        // after each failure, so the attempts wait 5, 10, 20 and 40 seconds.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(jsonObjectRequest)
    }
}
