/*
 * Shows a seven-column vertical grid of emoji strings read from the asset emoji_list.json, plus a
 * delete button, and reports each tap through clickCallBack as the tapped text or DEL. The asset
 * is parsed in a background launch. The parsed list is copied into emotionList on the main
 * dispatcher. The adapter reads emotionList directly, so the grid stays empty until those
 * main-thread steps have run and notifyDataSetChanged is called.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.launchWithDefaultDispatcher
import com.pelvonor.chat.refactor.base.launchWithMainDispatcher
import com.pelvonor.chat.refactor.databinding.EmojiItemBinding
import com.pelvonor.chat.refactor.databinding.EmojiLayoutBinding
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

class EmojiRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: EmojiLayoutBinding
    /**
     * Backing list read by EmotionAdapter; in initData it is appended to only inside
     * launchWithMainDispatcher.
     */
    private val emotionList = ArrayList<String>()
    internal val emojiAdapter: EmotionAdapter = EmotionAdapter()

    /**
     * Receives the tapped emoji text, or DEL from the delete button; taps are ignored while this
     * is null.
     */
    var clickCallBack: ((String) -> Unit)? = null

    init {
        binding = EmojiLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        // Load the emoji list off the main thread, then refresh the grid on the main thread
        launchWithDefaultDispatcher {
            initData()
            launchWithMainDispatcher {
                emojiAdapter.notifyDataSetChanged()
            }
        }

        binding.rvEmoji.run {
            // Seven emojis per row, so 20 emojis give three rows, the last holding six.
            layoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)
            adapter = emojiAdapter
        }

        binding.emojiDel.setOnClickListener { clickCallBack?.invoke(DEL) }
    }

    /**
     * Reads the whole asset line by line, joining the lines with no separator, then parses the
     * object's emoji_list array into strings in array order.
     */
    internal fun initData() {
        val builder = StringBuilder()
        context.assets.open("emoji_list.json").use {
            val reader = InputStreamReader(it)
            val bufferedReader = BufferedReader(reader)
            var len: String?
            while (run {
                    len = bufferedReader.readLine()
                    len
                } != null) {
                builder.append(len)
            }
        }
        val obj = JSONObject(builder.toString())
        val jsonArray = obj.optJSONArray("emoji_list")
        val list = ArrayList<String>()
        for (i in 0 until jsonArray.length()) {
            val emoji = jsonArray.optString(i, "")
            list.add(emoji)
        }
        // Hands the parsed list over on the main dispatcher, so the adapter's backing list is
        // modified on the UI thread.
        launchWithMainDispatcher {
            emotionList.addAll(list)
        }
    }

    internal inner class EmotionViewHolder(val binding: EmojiItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    internal inner class EmotionAdapter : RecyclerView.Adapter<EmotionViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder {
            return EmotionViewHolder(
                EmojiItemBinding.inflate(inflater, parent, false)
            )
        }

        override fun getItemCount(): Int = emotionList.size

        override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
            holder.binding.emotionView.text = emotionList[position]
            // Storing the text as the tag lets the click listener read it from the view instead of
            // capturing the bind-time position.
            holder.binding.emotionView.tag = emotionList[position]
            holder.binding.emotionView.setOnClickListener { v ->
                clickCallBack?.invoke(v.tag.toString())
            }
        }
    }

    /**
     * Black delete icon when the input has content, gray otherwise.
     */
    fun setEmojiDelBtn(hasContent: Boolean) {
        binding.emojiDel.setImageResource(if (hasContent) R.drawable.emoji_del_black else R.drawable.emoji_del_gray)
    }

    companion object {
        const val DEL = "/DEL"
    }
}
