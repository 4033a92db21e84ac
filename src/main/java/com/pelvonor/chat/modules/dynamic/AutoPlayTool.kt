/*
 * Picks at most one visible item with a video to play in a RecyclerView that uses a
 * LinearLayoutManager, and keeps only that one playing. The companion finder scans the visible
 * adapter positions and keeps holders whose hasVideo() is true. Among those it picks the one whose
 * video layout lies wholly inside the list's on-screen bounds and whose centre is nearest the
 * list's centre. The instance remembers the playing holder, so onActiveWhenNoScrolling can stop
 * the old one before starting the new one, and stopAutoPlayItem clears it.
 */
package com.pelvonor.chat.modules.dynamic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.modules.dynamic.adapter.DynamicViewHolder
import kotlin.math.abs

class AutoPlayTool {

    /**
     * Holder last told to play, or null when nothing plays; it is read to stop the old video
     * before a switch.
     */
    private var autoPlayItem: DynamicViewHolder? = null

    /**
     * 滚动停止的时候寻找正在显示的item（有视频），开始播放
     */
    fun onActiveWhenNoScrolling(recyclerView: RecyclerView) {
        val holder = findAutoPlayViewHolder(recyclerView)
        if (holder != null) {
            // When the same holder wins again, playback is left untouched rather than restarted.
            if (autoPlayItem != holder) {
                autoPlayItem?.stopPlayVideo() // 暂停上一个itme
                autoPlayItem = holder
                holder.startPlayVideo()
            }
        } else {
            // No video is fully shown, so whatever was playing is stopped and forgotten.
            autoPlayItem?.stopPlayVideo()
            autoPlayItem = null
        }
    }

    /**
     * 停止当前正在播放的item
     */
    fun stopAutoPlayItem() {
        autoPlayItem?.stopPlayVideo()
        autoPlayItem = null
    }

    fun onScrolledAndDeactivate(recyclerView: RecyclerView) {}

    companion object {
        /**
         * 寻找播放对象：视频区域完整显示在recyclerview内，且离recyclerview中心最近时，返回播放对象
         */
        fun findAutoPlayViewHolder(recyclerView: RecyclerView): DynamicViewHolder? {
            var viewHolder: DynamicViewHolder? = null
            // Only a linear layout manager gives first and last visible positions here; any other
            // manager yields no candidate.
            if (recyclerView.layoutManager !is LinearLayoutManager) {
                return null
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            // 获取最先可见view
            var firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            // 最后可见view
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
            // 找出有视频的item
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                val list = mutableListOf<DynamicViewHolder>()
                while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    // A position without a laid-out view gives no holder, and the type check below
                    // skips it.
                    val holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
                    if (holder is DynamicViewHolder && holder.hasVideo()) { // 过滤类型
                        list.add(holder)
                    }
                    // The post-increment compares the old value, so the loop stops right after the
                    // last visible position. For example, first 3 and last 5 visits 3, 4 and 5.
                    if (firstVisibleItemPosition++ == lastVisibleItemPosition) {
                        break
                    }
                }

                // 找出视频完整显示且离中心最近的item
                val location = IntArray(2)
                // Both the list and each video view are measured in screen coordinates so they can
                // be compared; index 1 holds y.
                recyclerView.getLocationOnScreen(location)
                val rvTop = location[1]
                val rvBottom = recyclerView.height + rvTop
                val rvCenter = recyclerView.height / 2 + rvTop // 中心位置

                // Centre of the best match so far; it is only compared once viewHolder is set.
                var lastCenter = -1

                for (holder in list) {
                    val targetView = holder.binding.videoLayout
                    targetView.getLocationOnScreen(location)
                    val viewTop = location[1]
                    val viewBottom = targetView.layoutParams.height + viewTop
                    // Example: rvTop 100 and height 1000 give rvBottom 1100 and rvCenter 600. A
                    // video at top 200 with height 300 has centre 350, distance 250. One at top
                    // 500 has centre 650, distance 50, and replaces it.
                    if (viewTop >= rvTop && viewBottom <= rvBottom) { // 只处理完整显示的
                        val viewCenter = viewTop + targetView.height / 2
                        // A tie keeps the earlier, higher item, because an equal distance is
                        // skipped.
                        if (viewHolder != null && abs(rvCenter - viewCenter) >= abs(rvCenter - lastCenter)) {
                            continue
                        }
                        // 如果当前item和父容器中心距离比上个命中小，则使用这个
                        viewHolder = holder
                        lastCenter = viewCenter
                    }
                }
            }
            return viewHolder
        }
    }

}
