/*
 * Shows a daily check-in dialog. On initView it records a browse action and fetches check-in info,
 * and setData then fills the title, the button, the tips and a four-column grid of days. Tapping
 * the button runs checkIn, which posts the check-in with roomId and invokes checkInCallback on
 * success. If an activity is attached, it also opens SignInResultDialog and hands over the
 * dismissCallback given to show. The list field is shared with the adapter, so setData changes it
 * in place and then notifies.
 */
package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogSignInBinding
import com.pelvonor.chat.databinding.ItemSignInBinding
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils

/**
 * actionPrefix is prepended to every action name sent to UploadActionUtils; the companion holds
 * two alternatives to the default.
 */
class SignInDialog(
    private val actionPrefix: String = "pop",
    private val roomId: String = "",
    private val checkInCallback: (() -> Unit)? = null
) : BaseDialogFragment() {
    private lateinit var binding: DialogSignInBinding
    /**
     * The Adapter holds this same instance, so replace its contents rather than the reference, or
     * the grid keeps showing the old items.
     */
    private val list = ArrayList<CheckIn>()
    /**
     * Set only through the show overload below; it stays null when the dialog is shown through the
     * inherited show methods.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Becomes true once SignInResultDialog has taken over dismissCallback, so onDismiss does not
     * invoke it a second time.
     */
    private var callBackContinue = false

    private lateinit var adapter: Adapter

    override fun getRootView(): View {
        binding = DialogSignInBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    /**
     * Runs on every dismissal path: the close icon, an outside touch, after a successful check-in,
     * and when setData gives up. The skin-mark post is sent each time, whatever the flag says.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!callBackContinue) {
            dismissCallback?.invoke()
        }
        post("system/skin-mark").addParam("position", "index.pop.0").start()
    }

    override fun initView() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The last item stretches to fill the rest of its row. With 7 items, 7 % 4
                        // = 3, so the last item spans 2 and the second row is 1+1+2. With 5 items,
                        // the last spans the whole row. With 8 items, the row is already full and
                        // it spans 1.
                        return if (position == adapter.itemCount - 1) {
                            when (adapter.itemCount % 4) {
                                1 -> 4
                                2 -> 3
                                3 -> 2
                                else -> 1
                            }
                        } else {
                            1
                        }
                    }
                }
            }
        // apply assigns the lateinit adapter here, before any layout pass calls getSpanSize, which
        // reads it.
        binding.recyclerView.adapter = Adapter(layoutInflater, list).apply { adapter = this }
        binding.btn.onClick { checkIn() }
        binding.ivClose.onClick { dismiss() }
        UploadActionUtils.addAction("$actionPrefix:check_in_show", "弹窗-签到", action = "browse")
        // Must run after the adapter is assigned, because setData notifies it.
        initData()

    }

    /**
     * Stores the callback before showing. It is later either invoked in onDismiss or passed on to
     * SignInResultDialog.
     */
    fun show(manager: FragmentManager, tag: String?, dismissCallback: (() -> Unit)? = null) {
        this.dismissCallback = dismissCallback
        super.show(manager, tag)
    }

    private fun initData() {
        // A failed request is ignored, so the grid stays empty and the button keeps its state from
        // the layout.
        post("task/check-in-info").start(CheckInInfoModel::class.java) {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                setData(it.parsedData.data)
            }
        }
    }

    private fun setData(data: Data) {
        try {
            // If the binding was never inflated, the dialog is dismissed instead of filled. Any
            // exception while filling the views also dismisses it, for example getString throwing
            // when the fragment is detached.
            if (::binding.isInitialized) {
                binding.title.text = getString(R.string.sign_in_title, data.check_in_day)
                // Only a value of 1 counts as already checked in: the button is then disabled and
                // shows the signed-in text. Any other value leaves the button tappable.
                val isCheckIn = data.is_check_in == 1
                binding.btn.isEnabled = !isCheckIn
                binding.btn.text = if (isCheckIn) getString(R.string.signed_in) else getString(R.string.sign_in_immediately)
                list.clear()
                list.addAll(data.check_in_list)
                adapter.notifyDataSetChanged()

                // Scroll to the last unchecked day, otherwise to the last checked one
                var position = list.indexOfLast { it.check_in_status == 0 }
                if (position == -1) position = list.indexOfLast { it.check_in_status == 1 }
                binding.recyclerView.scrollToPosition(position)
                // Null or empty tips hide the tips area. Otherwise the icon is loaded only when it
                // is non-null, and the title is shown even if it is null.
                if (data.tips.isNullOrEmpty()) {
                    binding.tips.visibility = View.GONE
                } else {
                    binding.tips.text = data.tips
                    data.icon?.run {
                        ImageLoader.displayImage(
                            binding.tipsIcon,
                            this,
                            binding.tipsIcon
                        )
                    }
                    binding.tipsContent.text = data.title
                }
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            dismiss()
            e.printStackTrace()
        }
    }

    private fun checkIn() {
        // The loading popup is hidden first thing in the callback, on success and on failure
        // alike.
        PopLoading.setText(resources.getString(R.string.pop_loading)).show(context)
        UploadActionUtils.addAction("$actionPrefix:check_in_click", "弹窗-签到-签到", action = "click")
        post("task/check-in")
            .addParam("room_id", roomId)
            .start(SignInResultDialog.CheckInResultInfoModel::class.java) {
                PopLoading.hide()
                // On failure nothing else happens: the dialog stays open and the button stays
                // enabled, so the user can try again.
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    checkInCallback?.invoke()
                    // With no activity, no result dialog is shown and callBackContinue stays
                    // false, so the dismiss below lets onDismiss invoke dismissCallback itself.
                    activity?.run {
                        // Must be set before dismiss(), otherwise onDismiss would also invoke the
                        // callback that was just handed to the result dialog.
                        callBackContinue = true
                        val dialog = SignInResultDialog(it.parsedData.data)
                        dialog.show(supportFragmentManager, "SignInResultDialog", dismissCallback)
                    }
                    dismiss()
                }
            }
    }

    data class CheckInInfoModel(val data: Data) : BaseResponseMode()
    data class Data(
        val is_check_in: Int,
        val check_in_day: String,
        val check_in_list: List<CheckIn>,
        val tips: String?,
        val icon: String?,
        val title: String?
    )

    /**
     * check_in_status controls how the Adapter draws the day: 0 is open, 1 is checked, and any
     * other value is drawn dimmed.
     */
    data class CheckIn(
        val check_in_status: Int,
        val title: String,
        val prize: Prize
    ) {
        data class Prize(
            val prize_name: String,
            val prize_icon: String,
            val draw_prize_icon: String,
            val prize_value: String
        )
    }

    /**
     * Reads the dialog's list by reference, so it sees changes made by setData after
     * notifyDataSetChanged.
     */
    class Adapter(val layoutInflater: LayoutInflater, val list: List<CheckIn>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSignInBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The last day shows the big icon and no prize name, which matches the wider span it
            // gets in the grid.
            val isLast = position == itemCount - 1
            holder.binding.smallIcon.visibility = if (isLast) View.GONE else View.VISIBLE
            holder.binding.smallText.visibility = if (isLast) View.GONE else View.VISIBLE
            holder.binding.bigIcon.visibility = if (isLast) View.VISIBLE else View.GONE

            val checkIn = list[position]
            // Status 0 shows the day title at full opacity. Status 1 shows the check mark in place
            // of the title. Any other value shows the title at 40% opacity. Only status 1 yields
            // checked = true.
            val checked = when (checkIn.check_in_status) {
                0 -> {
                    holder.binding.root.alpha = 1f
                    holder.binding.checkIcon.visibility = View.GONE
                    holder.binding.dayText.visibility = View.VISIBLE
                    holder.binding.dayText.text = checkIn.title
                    false
                }
                1 -> {
                    holder.binding.root.alpha = 1f
                    holder.binding.checkIcon.visibility = View.VISIBLE
                    holder.binding.dayText.visibility = View.GONE
                    true
                }
                else -> {
                    holder.binding.root.alpha = 0.4f
                    holder.binding.checkIcon.visibility = View.GONE
                    holder.binding.dayText.visibility = View.VISIBLE
                    holder.binding.dayText.text = checkIn.title
                    false
                }
            }

            // Checked days show draw_prize_icon and all other days show prize_icon, in both the
            // big and the small slot.
            val icon = if (checked) checkIn.prize.draw_prize_icon else checkIn.prize.prize_icon
            if (isLast) {
                ImageLoader.displayImage(
                    holder.binding.bigIcon,
                    icon,
                    holder.binding.bigIcon
                )
            } else {
                ImageLoader.displayImage(
                    holder.binding.smallIcon,
                    icon,
                    holder.binding.smallIcon
                )
                holder.binding.smallText.text = checkIn.prize.prize_name
            }
        }
    }

    class ViewHolder(val binding: ItemSignInBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Values callers can pass as actionPrefix in place of the default.
     */
    companion object {
        const val ACTION_PREFIX_VOICE = "voice"
        const val ACTION_PREFIX_LIVE = "live"
    }
}
