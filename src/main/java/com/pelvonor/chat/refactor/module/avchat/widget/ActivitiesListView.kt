/*
 * Shows a vertical list of icons fetched from the server and passes taps on them to the bridge
 * listener. Attaching the view to a window calls replaceViewContext and then initData. A
 * successful response from initData refills dataList and refreshes the adapter. Binding copies
 * each DatingIcon into its ViewHolder, and the icon's click handler reads that model back through
 * the icon's tag.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutAvchatActivitiesListBinding
import com.pelvonor.chat.refactor.model.ActivitiesListModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil

class ActivitiesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    private val binding = LayoutAvchatActivitiesListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shared between initData, which replaces its contents, and the adapter, which reads it by
     * position.
     */
    private val dataList = ArrayList<ActivitiesListModel.DatingIcon>()

    private val adapter = Adapter()

    init {
        binding.activeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.activeList.adapter = adapter
        binding.activeList.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    /**
     * Every attach sends a new request, so detaching and re-attaching reloads the list.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        initData()
    }



    /**
     * The list changes only when the error code is NO_ERROR. After a failed request the items
     * already shown stay in place.
     */
    private fun initData() {
        val api = post("user/info")
            .addParam("infos", Apis.getApiUserInfo("dating_icon_list"))
        api.start(ActivitiesListModel::class.java) {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                dataList.clear()
                dataList.addAll(it.parsedData.datingIconList)
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * The click listener is created once for each holder, but holders are recycled. Storing the
     * holder in the tag lets a tap read whichever model was bound last, not the one from when the
     * holder was created.
     */
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        lateinit var model: ActivitiesListModel.DatingIcon
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        init {
            iconView.tag = this
            iconView.onClick {
                val model = (it.tag as ViewHolder).model
                OtherUtil.replaceViewContext(itemView, AVChatManager.currentActivityInstance)
                // This resolves to the enclosing list view's context, read after
                // replaceViewContext has run. The listener is called only when that context is an
                // AppCompatActivity and iBridgeListener is not null.
                val activity = context
                if (activity is AppCompatActivity) {
                    RefactorLibrary.iBridgeListener?.clickActivities(activity, model)
                }
            }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.avchat_avtive_list_item, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The model is assigned on every bind, so a recycled holder moved from position 0 to
            // position 5 reports item 5 on tap.
            holder.model = dataList[position]
            ImageLoader.displayImage(context, dataList[position].icon, holder.iconView,false)
        }

        override fun getItemCount() = dataList.size

    }

}
