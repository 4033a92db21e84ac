/*
 * Dialog that shows the rewards of a daily check-in: a title carrying the check-in day and a grid
 * of prize cards built from the Data passed to the constructor. The Adapter binds one card per
 * Prize. The nested data classes describe the result payload, with CheckInResultInfoModel wrapping
 * Data on top of BaseResponseMode. A caller can hand a callback to the show overload, and
 * onDismiss runs it whichever button closes the dialog.
 */
package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogSignInResultBinding
import com.pelvonor.chat.databinding.ItemSignInResultBinding
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * 签到获得奖励弹窗
 */
class SignInResultDialog(private val data: Data? = null): BaseDialogFragment() {

    /**
     * Assigned in getRootView, and initView reads it, so the base class must call getRootView
     * first.
     */
    private lateinit var binding: DialogSignInResultBinding
    /**
     * Held only in memory, so a dialog re-created by the system has no callback.
     */
    private var dismissCallback: (() -> Unit)? = null


    override fun getRootView(): View {
        binding = DialogSignInResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Re-created by the system (a rotation) without the result: closes instead
        if (data == null) return dismiss()
        binding.btn.onClick {
            dismiss()
        }
        binding.ivClose.onClick {
            dismiss()
        }
        // check_in_day is the format argument of the title string.
        binding.title.text = getString(R.string.sign_in_result_title, data.check_in_day)
        // A single prize takes one column and two or more take two; for example, three prizes give
        // two rows, with the second row half filled.
        val spanCount = if(data.prize.size == 1) 1 else 2
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.adapter = Adapter(layoutInflater, data.prize)
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    /**
     * Runs after any dismissal, including both buttons, so the stored callback fires each time the
     * dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * The callback is stored before super.show so it is in place for any later dismissal.
     */
    fun show(manager: FragmentManager, tag: String?, dismissCallback: (() -> Unit)? = null) {
        this.dismissCallback = dismissCallback
        super.show(manager, tag)
    }

    class ViewHolder(val binding: ItemSignInResultBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Binds each Prize to one card, loading the icon through ImageLoader and setting the title and
     * intro as text. The list is fixed at construction.
     */
    class Adapter(val layoutInflater: LayoutInflater, val list: List<Prize>): RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSignInResultBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            ImageLoader.displayImage(holder.binding.icon, item.prize_icon, holder.binding.icon)
            holder.binding.title.text = item.prize_title
            holder.binding.intro.text = item.prize_intro
        }
    }

    data class CheckInResultInfoModel(
        val data: Data,
    ): BaseResponseMode()

    data class Data(
        val check_in_day: String,
        val prize: List<Prize>,
    )

    data class Prize(
        val prize_icon: String,
        val prize_title: String,
        val prize_intro: String,
    )
}
