/*
 * Shows a seven-column grid of emoji read from a bundled JSON asset, plus a delete button. Each
 * tap goes to the one callback set through setClickCallBack, as the tapped emoji text or the DEL
 * marker. The constructor inflates the layout, sizes square cells and starts loading on a worker
 * thread. initData hands the parsed list to the main thread, and the constructor then queues
 * notifyDataSetChanged there. emotionList is changed only on the main thread, where the adapter
 * reads it, and stays empty until that hand-off runs.
 */
package com.pelvonor.chat.common.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.EmojiItemBinding
import com.pelvonor.chat.databinding.EmojiLayoutBinding
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject

class EmojiRecycleView : FrameLayout {

    companion object {
        /**
         * Passed to the click callback by the delete button, so callers can tell it apart from
         * emoji text.
         */
        const val DEL = "/DEL"
    }

    private var binding: EmojiLayoutBinding
    private val emotionList = ArrayList<String>()
    private var clickCallBack: ((String) -> Unit)? = null
    fun setClickCallBack(c: (String) -> Unit) { clickCallBack = c }
    private val emojiAdapter = EmotionAdapter()
    private val itemParams: RecyclerView.LayoutParams

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        binding = EmojiLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        val attr: OtherUtil.GridViewItemAttributes = OtherUtil.calcGridViewItemAttributes(
            ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(4),
            ScreenUtil.dp2px(44),
            ScreenUtil.dp2px(2),
            7
        )
        // The item width is used for both sides, so every cell is square; one LayoutParams
        // instance is shared by all item views.
        itemParams = RecyclerView.LayoutParams(attr.itemWidth, attr.itemWidth)
        AppExecutors.workThread().execute {
            initData()
            // initData queues its addAll on the main thread before it returns, so this notify is
            // queued after the list is filled.
            AppExecutors.mainThread().execute {
                emojiAdapter.notifyDataSetChanged()
            }
        }

        binding.rvEmoji.addItemDecoration(GridItemDecoration(attr))
        binding.rvEmoji.layoutManager = GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false)
        binding.rvEmoji.adapter = emojiAdapter

        binding.emojiDel.setOnClickListener { clickCallBack?.invoke(DEL) }
    }

    private fun initData() {
        val stringBuilder = StringBuilder()
        val inputStream = context.assets.open("emoji_list.json")
        val inputStreamReader = InputStreamReader(inputStream)
        val reader = BufferedReader(inputStreamReader)

        var line: String?
        var response: String? = null
        reader.use {
            // Lines are joined without newlines; response holds all the text read so far.
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
                response = stringBuilder.toString()
            }
        }
        val jsonObject = JSONObject(response.toString())
        // Expects a top-level object whose emoji_list array holds one string per emoji; optString
        // gives an empty string for a null entry.
        val emojiJSONArray = jsonObject.optJSONArray("emoji_list")
        val list = ArrayList<String>()
        var i = 0
        val length = emojiJSONArray.length()
        while (i < length) {
            list.add(emojiJSONArray.optString(i, ""))
            i++
        }
        // The list is built off the main thread and only added to emotionList on it, so the
        // adapter never sees a half-built list.
        AppExecutors.mainThread().execute {
            emotionList.addAll(list)
        }
    }

    fun setEmojiDelBtn(hasContent: Boolean) {
        // Shows the black delete icon when there is content, otherwise the gray one.
        if (hasContent) {
            binding.emojiDel.setImageResource(R.drawable.emoji_del_black)
        } else {
            binding.emojiDel.setImageResource(R.drawable.emoji_del_gray)
        }
    }

    private inner class EmotionViewHolder(val binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.layoutParams = itemParams
        }
    }

    private inner class EmotionAdapter : RecyclerView.Adapter<EmotionViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder {

            return EmotionViewHolder(EmojiItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
            holder.binding.emotionView.text = emotionList[position]
            // The tag carries the emoji. The listener, set again on each bind, then reports the
            // text of the view that was tapped rather than a captured position.
            holder.binding.emotionView.tag = emotionList[position]
            holder.binding.emotionView.setOnClickListener { clickCallBack?.invoke(it.tag.toString()) }
        }

        override fun getItemCount(): Int {
            return emotionList.size
        }

        override fun onViewAttachedToWindow(holder: EmotionViewHolder) {
            super.onViewAttachedToWindow(holder)
            // The press effect is added when a holder attaches and removed when it detaches, so
            // the two calls stay paired as views are recycled.
            PressEffectUtil.addPressEffect(holder.itemView)
        }

        override fun onViewDetachedFromWindow(holder: EmotionViewHolder) {
            super.onViewDetachedFromWindow(holder)
            PressEffectUtil.removePressEffect(holder.itemView)
        }
    }
}
