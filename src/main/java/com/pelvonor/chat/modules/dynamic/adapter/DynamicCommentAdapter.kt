/*
 * Shows one Dynamic in a RecyclerView as a header row at position 0, followed by one row per
 * comment. setDynamic measures the header's image size on a worker thread. Then, on the main
 * thread, it replaces the stored dynamic and its comment rows and does a full refresh. The item
 * count is 0 until that happens. A comment row at adapter position p maps to dynamicCommentList
 * index p - 1, and binding and remove rely on this. addComment and remove also keep the dynamic's
 * comment_count in step with the rows.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ItemDynamicBinding
import com.pelvonor.chat.databinding.ItemDynamicCommentBinding
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.model.Comment
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.modules.dynamic.DynamicCommentViewHolder
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.image.ImageLoader
import com.pelvonor.common.image.ImageLoaderUtil

class DynamicCommentAdapter(val activity: BaseActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setDynamicReal or addAll runs; the !! uses in binding, remove and addComment
     * depend on one of those having run first.
     */
    private var dynamic: Dynamic? = null
    private val dynamicCommentList = ArrayList<Comment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0, which getItemViewType gives only to position 0, is the header.
        return if (viewType == 0)
            DynamicViewHolder(
                activity as BaseActivity,
                parent as RecyclerView,
                ItemDynamicBinding.inflate(LayoutInflater.from(activity), parent, false)
            )
        else {
            DynamicCommentViewHolder(
                activity as BaseActivity,
                this,
                parent as RecyclerView,
                ItemDynamicCommentBinding.inflate(LayoutInflater.from(activity), parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        // For example, a dynamic with 3 comments gives 4 rows, and one with no comments gives only
        // the header row.
        return if (dynamic != null) {
            if (dynamicCommentList.isNotEmpty()) {
                1 + dynamicCommentList.size
            } else
                1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DynamicViewHolder) {
            holder.setData(dynamic!!, position)
            // Comments appear as rows of their own here, so the header's own comment area is
            // hidden.
            holder.hideCommentLayout()
        } else if (holder is DynamicCommentViewHolder) {
            // Row 1 binds comment index 0.
            holder.setData(dynamic!!, dynamicCommentList[position - 1], position)
        }
    }

    fun setDynamic(dynamic: Dynamic) {
        handleImageSize(dynamic)
    }

    internal fun setDynamicReal(dynamic: Dynamic) {
        this.dynamic = dynamic
        dynamicCommentList.clear()
        // comment_list may be null or empty, and then only the header row remains.
        if (dynamic.comment_list != null && dynamic.comment_list.isNotEmpty())
            dynamicCommentList.addAll(dynamic.comment_list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(dynamic: Dynamic) {
        // Unlike setDynamicReal, this keeps the existing comment rows, appends the new ones and
        // rebinds the header with the new object.
        this.dynamic = dynamic
        notifyItemChanged(0)
        if (dynamic.comment_list != null && dynamic.comment_list.isNotEmpty()) {
            // Read before appending, so with a header and 4 comments (count 5) plus 3 new
            // comments, rows 5 to 7 are announced as inserted.
            val oldSize = itemCount
            dynamicCommentList.addAll(dynamic.comment_list)
            notifyItemRangeInserted(oldSize, dynamic.comment_list.size)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun remove(pos: Int) {
        dynamic!!.comment_count = dynamic!!.comment_count - 1
        // pos is an adapter position, so position 1 removes list index 0.
        dynamicCommentList.removeAt(pos - 1)
        notifyItemRemoved(pos)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addComment(comment: Comment) {
        dynamic!!.comment_count = dynamic!!.comment_count + 1
        // New comments go to the top, at row 1 just below the header.
        dynamicCommentList.add(0, comment)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    // Measures a single photo or the first video cover off the main thread, then shows the dynamic
    private fun handleImageSize(dynamic: Dynamic) {
        AppExecutors.workThread().execute {
            // Measurement happens only when the size is unknown; a video cover is measured second
            // and so overrides a single photo's size.
            if (dynamic.width == 0 || dynamic.height == 0) {
                dynamic.photo_list?.let {
                    if (it.isNotEmpty() && dynamic.photo_list.size == 1) {
                        setImageSize(dynamic, dynamic.photo_list[0].filename)
                    }
                }
                dynamic.video_list?.let {
                    if (it.isNotEmpty()) {
                        setImageSize(dynamic, dynamic.video_list[0].cover)
                    }
                }
            }
            // setDynamicReal changes adapter state and notifies it, so it is posted back to the
            // main thread.
            AppExecutors.mainThread().execute {
                setDynamicReal(dynamic)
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
            // On failure, width and height keep their earlier values and are not reset to 0.
            e.printStackTrace()
        }
    }
}
