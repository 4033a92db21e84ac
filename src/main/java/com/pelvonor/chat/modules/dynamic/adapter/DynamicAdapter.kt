/*
 * Feeds a list of Dynamic items into a RecyclerView after filling in each item's image width and
 * height. addAll first copies sizes already recorded for the same id from cacheImageSizeList. It
 * then measures the remaining items on a worker thread by loading the image synchronously. Finally
 * it moves to the main thread, where addAllReal appends only items not already shown and notifies
 * the change. cacheImageSizeList is shared between worker runs and later addAll calls, so every
 * access to it is synchronized on the list.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ItemDynamicBinding
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.image.ImageLoader
import com.pelvonor.common.image.ImageLoaderUtil

class DynamicAdapter @JvmOverloads constructor(
    val activity: BaseActivity,
    private val isShowAvatar: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Handed to each view holder when it is created, so changing this later leaves holders that
     * already exist with the earlier value.
     */
    var stateChangeCallBack: ((Int) -> Unit)? = null
    /**
     * Each setImageSize call appends its item here, even a failed load recorded as 0 by 0, so one
     * id can appear several times; setImageSizeCache applies every match in order, so the last
     * entry wins.
     */
    val cacheImageSizeList = ArrayList<Dynamic>()
    val dynamicList = ArrayList<Dynamic>()
    var showLine: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DynamicViewHolder(
            activity as BaseActivity,
            parent as RecyclerView,
            ItemDynamicBinding.inflate(LayoutInflater.from(activity), parent, false),
            stateChangeCallBack,
            isShowAvatar
        )
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DynamicViewHolder) {
            val dynamic = dynamicList[position]
            holder.setData(dynamic, position)
            holder.setShowLine(showLine)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        dynamicList.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: ArrayList<Dynamic>) {
        this.handleImageSize(list)
    }

    internal fun addAllReal(list: ArrayList<Dynamic>) {
        val oldSize = dynamicList.size
        list.forEach {
            // Skips items already shown, going by Dynamic equality; a duplicate inside the
            // incoming list is also dropped because its earlier copy was just added.
            if (dynamicList.contains(it)) return@forEach
            dynamicList.add(it)
        }
        if (oldSize < dynamicList.size)
            // A full refresh is used when starting from an empty list; otherwise, for example, 10
            // old items plus 5 new ones notifies the range starting at 10 with count 5.
            if (oldSize == 0)
                notifyDataSetChanged()
            else
                notifyItemRangeInserted(oldSize, dynamicList.size - oldSize)
    }

    fun remove(pos: Int) {
        dynamicList.removeAt(pos)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onConfigurationChanged() {
        notifyDataSetChanged()
    }

    // Measures a single photo or the first video cover off the main thread, then publishes the list
    private fun handleImageSize(list: ArrayList<Dynamic>) {
        setImageSizeCache(list)
        AppExecutors.workThread().execute {
            list.forEach { dynamic ->
                if (dynamic.width == 0 || dynamic.height == 0) {
                    dynamic.photo_list?.let {
                        if (it.isNotEmpty() && dynamic.photo_list.size == 1) {
                            setImageSize(dynamic, dynamic.photo_list[0].filename)
                        }
                    }
                    // This runs after the photo check, so an item with a single photo and a video
                    // ends up with the video cover's size.
                    dynamic.video_list?.let {
                        if (it.isNotEmpty()) {
                            setImageSize(dynamic, dynamic.video_list[0].cover)
                        }
                    }
                }
            }
            // addAllReal changes dynamicList and notifies the adapter, so it is posted back to the
            // main thread.
            AppExecutors.mainThread().execute {
                addAllReal(list)
            }
        }
    }

    internal fun setImageSize(dynamic: Dynamic, path: String) {
        try {
            val bitmap = ImageLoaderUtil.getInstance().loadImageSync(
                MyApplication.applicationContext,
                ImageLoader.Builder()
                    .url(OtherUtils.getFileUrl(path))
                    .build()
            )
            dynamic.width = bitmap.width
            dynamic.height = bitmap.height
        } catch (e: Exception) {
            dynamic.width = 0
            dynamic.height = 0
        }
        // The item is recorded whether or not the load succeeded.
        synchronized(cacheImageSizeList) { cacheImageSizeList.add(dynamic) }
    }

    private fun setImageSizeCache(list: ArrayList<Dynamic>) {
        if (list.isNotEmpty()) synchronized(cacheImageSizeList) {
            if (cacheImageSizeList.isNotEmpty()) {
                list.forEach { dynamic ->
                    cacheImageSizeList.forEach {
                        if (it != null && dynamic != null && dynamic.id == it.id) {
                            dynamic.width = it.width
                            dynamic.height = it.height
                        }
                    }
                }
            }
        }
    }
}
