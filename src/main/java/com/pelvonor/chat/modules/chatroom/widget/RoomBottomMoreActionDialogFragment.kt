/*
 * Shows a bottom sheet of room actions such as camera, beauty, share, speaker, mic, admin and
 * audio mode, laid out in a five-column grid. The action views come from the inflated layout and
 * are moved one by one into grid cells, in the order held in mData. initVoiceData or initLiveData
 * fills that list according to the room type, the anchor flag and whether video is playing.
 * onClick sends each action to RoomController's helpers or to PreferenceManager. The cap-figure
 * toggle is read from and written to the server through Volley requests.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.DialogFragmentRoomBottomMoreActionBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.widgets.RoomAdminListDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils

class RoomBottomMoreActionDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Action views to show in the grid, in display order; the adapter reads its size and items
     * directly, so the list must be followed by notifyDataSetChanged after each change.
     */
    private val mData = arrayListOf<View>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Sets the window dim to zero so the room behind the sheet is not darkened.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setDimAmount(0f)
        }
    }

    private lateinit var binding: DialogFragmentRoomBottomMoreActionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentRoomBottomMoreActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: initView installs the adapter before the data methods notify it, and the
     * sheet height is set last so the grid already holds its items when it is measured.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hiddenStateBar()
        initView()
        if (RoomController.getInstance().isVoice()) {
            initVoiceData()
        } else {
            initLiveData()
        }
        setBottomSheetHeight()
    }

    /**
     * Set by the host; run when share is tapped, just before the sheet dismisses.
     */
    var shareCallback: (() -> Unit)? = null

    /**
     * Hides the navigation bar, then puts back the immersive fullscreen flags each time the system
     * UI visibility changes, so bars that reappear are hidden again.
     */
    private fun hiddenStateBar() {
        dialog!!.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        dialog!!.window!!.decorView.setOnSystemUiVisibilityChangeListener {
            dialog!!.window!!.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * Gives the sheet a rounded dark background and sizes it to the grid's height.
     */
    private fun setBottomSheetHeight() {
        val dialog = dialog
        val bottomSheet = dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.background = context?.resources?.let {
            ResourcesCompat.getDrawable(it, R.drawable.shape_corners_radius_top_16_solid_black90, null)
        }

        val sheetBehavior = if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet) else null
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // Posted so it runs after layout, once measuredHeight is known. Making the sheet height
        // and the peek height equal lets the collapsed state show the whole grid.
        binding.recyclerView.post {
            val height = binding.recyclerView.measuredHeight
            bottomSheet?.layoutParams?.height = height
            sheetBehavior?.peekHeight = height
        }
    }

    private fun initView() {
        binding.camera.setOnClickListener(this)
        binding.beauty.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.loudspeaker.setOnClickListener(this)
        binding.mic.setOnClickListener(this)
        binding.admin.setOnClickListener(this)
        binding.mode.setOnClickListener(this)
        binding.sh.setOnClickListener(this)
        binding.capFigureChange.setOnClickListener(this)
        binding.audioAGC.setOnClickListener(this)
        // Five columns: for example, nine actions fill one full row and four cells of a second
        // row.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 5)
        binding.recyclerView.addItemDecoration(RoomBottomMoreActionItemDecoration())
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Each cell is an empty ConstraintLayout; its content is the action view added in
                // onBindViewHolder.
                return RoomBottomMoreActionViewHolder(
                    parent,
                    ConstraintLayout(parent.context)
                )
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView as ConstraintLayout
                val item = mData[position]
                // Move the action view from its current parent into this grid cell
                val parent: ConstraintLayout = item.parent as ConstraintLayout
                parent.removeView(item)
                view.addView(item)
            }

            override fun getItemCount() = mData.size
        }
    }

    /**
     * Voice room list. An anchor with video playing gets camera, beauty, loudspeaker, mic, admin,
     * share, mode, sh and capFigureChange, which is nine items. A non-anchor without video gets
     * share, loudspeaker, mic and sh, which is four.
     */
    private fun initVoiceData() {
        // Clearing and notifying first keeps the adapter in step with the empty list before it is
        // refilled.
        mData.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()

        val isAnchor = RoomController.getInstance().isAnchor()

        var isVideoPlaying = false
        // If there is no room helper, video counts as not playing and the speaker and mic toggles
        // keep their current checked state.
        RoomController.getInstance().getBaseRoomHelper()?.let {
            isVideoPlaying = it.isVideoPlaying()
            binding.loudspeaker.isChecked = it.isbSpeakerOn()
            binding.mic.isChecked = it.isMicOn()
        }

        // The mode toggle is checked when the stored audio mode is 1
        binding.mode.isChecked =
            PreferenceManager.getInstance().getAudioMode() == 1

        if (isAnchor) {
            // Hidden until getCapFigureState's response shows it and stores the server state in
            // its tag.
            binding.capFigureChange.visibility = View.GONE
            getCapFigureState()
        }

        if (isVideoPlaying) {
            mData.add(binding.camera)
        }

        if (isVideoPlaying) {
            mData.add(binding.beauty)
        }

        // Share comes before the audio toggles for a listener but after admin for the anchor; the
        // two conditions exclude each other, so share is added only once.
        if (!isAnchor) {
            mData.add(binding.share)
        }

        mData.add(binding.loudspeaker)
        mData.add(binding.mic)

        if (isAnchor) {
            mData.add(binding.admin)
        }

        if (isAnchor) {
            mData.add(binding.share)
        }

        if (isAnchor) {
            mData.add(binding.mode)
        }

        mData.add(binding.sh)

        if (isAnchor) {
            mData.add(binding.capFigureChange)
        }

        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Live room list. An anchor gets camera, beauty, share, admin, mode and sh. A non-anchor
     * without video gets share, mic and sh. The loudspeaker toggle is never added here.
     */
    private fun initLiveData() {
        mData.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()

        val isAnchor = RoomController.getInstance().isAnchor()

        var isVideoPlaying = false
        RoomController.getInstance().getBaseRoomHelper()?.let {
            isVideoPlaying = it.isVideoPlaying()
            binding.loudspeaker.isChecked = it.isbSpeakerOn()
            binding.mic.isChecked = it.isMicOn()
        }

        binding.mode.isChecked =
            PreferenceManager.getInstance().getAudioMode() == 1

        if (isAnchor || isVideoPlaying) {
            mData.add(binding.camera)
        }

        if (isAnchor || isVideoPlaying) {
            mData.add(binding.beauty)
        }

        mData.add(binding.share)

        if (!isAnchor) {
            mData.add(binding.mic)
        }

        if (isAnchor) {
            mData.add(binding.admin)
        }

        if (isAnchor) {
            mData.add(binding.mode)
        }

        mData.add(binding.sh)

        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Toggle views have already flipped their checked state when this runs, so the isChecked value
     * read here is the state the user just chose.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.camera -> {
                RoomController.getInstance().getRoomManager()?.switchCamera()
            }
            R.id.beauty -> {
                RoomController.getInstance().getBaseRoomHelper()?.getBaseRoomPresenter()
                    ?.getWidgetsHelper()?.showBeautyPanel()
                dismiss()
            }
            R.id.share -> {
                shareCallback?.invoke()
                dismiss()
            }
            // Toggles the speaker only when the chosen state differs from the helper's actual
            // state.
            R.id.loudspeaker -> {
                RoomController.getInstance().getBaseRoomHelper()?.let {
                    if (binding.loudspeaker.isChecked != it.isbSpeakerOn()) {
                        it.toggleSpeaker(binding.loudspeaker.isChecked)
                    }
                }

            }
            R.id.mic -> {
                RoomController.getInstance().getBaseRoomHelper()?.let {
                    // While on mic and muted, the user cannot change the mic, so a toast is shown
                    // and the toggle is set back to the real mic state.
                    if (it.isOnMic() && it.isMuteMic()) {
                        binding.mic.isChecked = it.isMicOn
                        ToastUtils.getInstance()
                            .showToast(getString(R.string.toast_you_have_ban_microphone))
                        return
                    }
                    // The user's choice is recorded with setUserMicToggle even when the mic state
                    // already matched and no toggle was needed.
                    if (binding.mic.isChecked != it.isMicOn) {
                        it.toggleMic(binding.mic.isChecked)
                    }
                    it.setUserMicToggle(binding.mic.isChecked)
                }
            }
            R.id.admin -> {
                RoomAdminListDialog(activity).show(
                    activity,
                    RoomController.getInstance().getRoomManager().roomId
                )
            }
            R.id.mode -> {
                // Mode 1 is recorded when the toggle is checked and mode 2 when it is not. For
                // example, with 2 stored and the toggle now checked, mode 1 is saved and AGC and
                // ANS are both enabled.
                val isMusicMode = PreferenceManager.getInstance().getAudioMode() == 1
                val newMode = binding.mode.isChecked
                if (newMode != isMusicMode) {
                    var mode = 2
                    if (binding.mode.isChecked) {
                        mode = 1
                    }
                    // The preference is saved only when a room manager exists, so without one the
                    // stored mode stays unchanged.
                    RoomController.getInstance().getRoomManager()?.let {
                        PreferenceManager.getInstance().setAudioMode(mode)
                        it.trtcEnableAGC(binding.mode.isChecked)
                        it.trtcEnableANS(binding.mode.isChecked)
                    }
                }
                dismiss()
            }
            R.id.sh -> {
                // The store page opens only when room state info is available; the sheet dismisses
                // in either case.
                val stateInfo = RoomController.getInstance().getRoomManager()?.getRoomStateInfo()
                if (stateInfo != null) {
                    H5.store()
                }
                dismiss()
            }
            R.id.capFigureChange -> {
                setCapFigureChange()
            }
            // The volume dialog opens only in mode 1 and only when the host is an
            // AppCompatActivity; this sheet dismisses in either case.
            R.id.audioAGC -> {
                if (PreferenceManager.getInstance().getAudioMode() == 1) {
                    RoomController.getInstance().getRoomManager()?.let {
                        val audioAGCVolumeBarDialog = AudioAGCVolumeBarDialog()
                        // The dialog starts at the room manager's current AGC level.
                        audioAGCVolumeBarDialog.setVolume(it.trtcGetAudioAGCLevel())
                        audioAGCVolumeBarDialog.setVolumeChangeListener(
                            AudioAGCVolumeChangeListener()
                        )
                        val activity = activity
                        if (activity is AppCompatActivity) {
                            audioAGCVolumeBarDialog.show(
                                activity.supportFragmentManager,
                                "AudioAGCVolumeBarDialog"
                            )
                        }
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Asks the server for the user's cap-figure state. A value of "1" means on; any other value,
     * or a missing one, means off. The result sets the checked state, makes the toggle visible and
     * stores the Boolean in its tag for setCapFigureChange to read.
     */
    private fun getCapFigureState() {
        val url = ApiUtils.getApiUserInfo("cap_figure_state")
        val request = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val state = response.optString("cap_figure_state")
                val checked: Boolean = "1" == state
                binding.capFigureChange.isChecked = checked
                binding.capFigureChange.visibility = View.VISIBLE
                binding.capFigureChange.tag = checked
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, CapFigureStateErrorListener)
        // Volley retry policy with a 5000 ms initial timeout, 3 retries and a backoff multiplier
        // of 1, so the timeout does not grow between attempts.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Asks the server for the opposite of the state stored in the tag: "0" when it is currently
     * on, "1" when it is off.
     */
    private fun setCapFigureChange() {
        val isChecked = binding.capFigureChange.tag as Boolean
        val url =
            ApiUtils.getApiUserInfo("cap_figure_change&state=${if (isChecked) "0" else "1"}")
        val request = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                // The toggle and tag follow the server's reply, not the requested state, so the UI
                // reflects what the server actually reports.
                val checked = response.optString("cap_figure_change")
                val state = TextUtils.equals(
                    "1", checked
                )
                binding.capFigureChange.isChecked = state
                binding.capFigureChange.tag = state
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, CapFigureChangeErrorListener)
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

}
