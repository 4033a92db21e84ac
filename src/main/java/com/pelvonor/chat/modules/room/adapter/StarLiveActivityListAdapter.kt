/*
 * Shows top-bar activity entries as icon tiles, each visible only when its is_show flag equals 1.
 * The caller assigns activityList; assigning it does not refresh the list on its own. Clicking a
 * "url" tile either opens an in-room dialog with the user's id added as anchor_id, or passes the
 * link to H5.
 */
package com.pelvonor.chat.modules.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.customview.webview.RoomActivityDialog
import com.pelvonor.chat.databinding.ItemStarLiveActivityBinding
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.util.ImageLoader

class StarLiveActivityListAdapter : RecyclerView.Adapter<StarLiveActivityViewHolder>() {

    /**
     * A null list counts as empty, so getItemCount returns 0.
     */
    var activityList: List<SystemSkinModel.TopBar>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarLiveActivityViewHolder {
        val binding = ItemStarLiveActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StarLiveActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StarLiveActivityViewHolder, position: Int) {
        val model = activityList?.get(position)

        // A tile whose is_show is 0 or null is hidden but still keeps its position.
        holder.binding.root.isVisible = model?.is_show == 1

        model?.style?.let {
            ImageLoader.displayImage(
                holder.binding.root.context,
                it.icon,
                holder.binding.iv,
                false,
            )
        }

        model?.action?.let {action->
            holder.binding.root.onClick({
                // Action types other than "url" get a click listener that does nothing.
                if (action.type == "url") {
                    if (model?.name == "girl_star_task") {
                        // 女神主播任务
                        val url = action.params.link + "&anchor_id=" + PreferenceManager.getInstance().userId
                        RoomActivityDialog.getInstance()
                            .setUrl(url)
                            .show(holder.binding.root.context)
                    } else {
                        H5.url(action.params.link)
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return activityList?.size ?: 0
    }

}
