/*
 * Shows the user's saved "accost" messages in a list and lets them add, edit and delete them, with
 * every change sent to the server as a Volley request. The local list `datas` backs the adapter,
 * and `getUserWordsFromServer` refills it. `add` reloads the whole list after success, `edit`
 * patches one row, and `delete` removes a row by id. The shared `isEdit` flag drives the title
 * button label, which controls each row shows and whether the add button is visible. The add
 * button is hidden in edit mode or once five entries exist.
 */
package com.pelvonor.chat.modules.chat

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.BroadCastAction
import com.pelvonor.chat.databinding.ActivityChatUpWordsBinding
import com.pelvonor.chat.databinding.ItemEditWordsBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AccostMsgBean
import com.pelvonor.chat.modules.widgets.hiton.ChatUpDialog
import com.pelvonor.chat.refactor.widget.BSheetDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.PressEffectUtil

import java.net.URLEncoder

import org.json.JSONObject

class ChatUpWordsActivity : BaseActivity() {

    private lateinit var binding: ActivityChatUpWordsBinding
    /**
     * Read by the adapter during binding, so any change to it must be followed by a rebind such as
     * `notifyDataSetChanged` for the rows to switch controls.
     */
    private var isEdit = false
    /**
     * Adapter positions index straight into this list, so every change to it must be matched by an
     * adapter notification.
     */
    val datas = ArrayList<AccostMsgBean>()
    lateinit var adapter: WordsAdapter
    /**
     * Error icon shown beside rejected entries; it is loaded once here and shared by all rows.
     */
    private lateinit var drawable: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatUpWordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<TextView>(R.id.title).text = getString(R.string.chat_up_words)
        binding.titleBar.topBarRightBtnTxt.text =
            getString(if (isEdit) R.string.cancel else R.string.edit)
        binding.titleBar.topBarRightBtnImg.visibility = View.GONE
        drawable = resources.getDrawable(R.drawable.cuowu_icon, null)
        // Bounds must be set because rows attach it with `setCompoundDrawables`, which draws a
        // drawable at its own bounds.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding.chatUpWordsList.layoutManager = LinearLayoutManager(this)
        adapter = WordsAdapter()
        binding.chatUpWordsList.adapter = adapter
        getUserWordsFromServer()
        // The request above is asynchronous, so `datas` is still empty here and the add button
        // starts visible until the response re-evaluates it.
        binding.chatUpWordsAdd.visibility = if (isEdit || datas.size >= 5) View.GONE else View.VISIBLE

        binding.titleBar.topBarRightBtnTxt.setOnClickListener {
            isEdit = !isEdit
            binding.titleBar.topBarRightBtnTxt.text =
                getString(if (isEdit) R.string.cancel else R.string.edit)
            // Example: with five entries outside edit mode, `datas.size >= 5` hides the button,
            // and entering edit mode hides it at any count.
            binding.chatUpWordsAdd.visibility = if (isEdit || datas.size >= 5) View.GONE else View.VISIBLE
            // Leaving edit mode reloads the list from the server, while entering it only rebinds
            // the existing rows.
            if (!isEdit) {
                getUserWordsFromServer()
            }
            adapter.notifyDataSetChanged()
        }

        binding.chatUpWordsAdd.setOnClickListener { add() }
        binding.titleBar.backBtn.setOnClickListener { finish() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after the screen is finished so listeners for this action can refresh; the title
        // bar back button calls `finish()` directly and sends nothing.
        val intent = Intent(BroadCastAction.ACTION_REFRESH_COMMENT_WORDS)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the press effect added to these two views elsewhere.
        PressEffectUtil.removePressEffect(binding.titleBar.topBarRightBtnTxt, binding.chatUpWordsAdd)
    }

    fun getUserWordsFromServer() {
        val url = ApiUtils.getUserMsgList("&type=accost")
        val jsonRequest =
            JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
                if (MySingleton.showErrorCode(this@ChatUpWordsActivity, response)) return@Listener
                // The list is cleared before parsing, so a missing or empty "list" field leads to
                // the empty-state views.
                datas.clear()
                val data = JSONUtil.fromJson2List(response.optString("list"), AccostMsgBean::class.java)
                if (!data.isNullOrEmpty()) {
                    datas.addAll(data)
                }
                if (datas.isNotEmpty()) {
                    binding.chatUpWordsEmpty.visibility = View.GONE
                    binding.chatUpWordsList.visibility = View.VISIBLE
                    binding.titleBar.topBarRightBtnTxt.visibility = View.VISIBLE
                } else {
                    binding.chatUpWordsEmpty.visibility = View.VISIBLE
                    binding.chatUpWordsList.visibility = View.GONE
                    binding.titleBar.topBarRightBtnTxt.visibility = View.GONE
                }
                binding.chatUpWordsAdd.visibility = if (isEdit || datas.size >= 5) View.GONE else View.VISIBLE
                adapter.notifyDataSetChanged()

            }, Response.ErrorListener { error -> MySingleton.showVolleyError(this@ChatUpWordsActivity, error) })
        // Volley uses a 5 s timeout and up to three retries; a backoff multiplier of 1 doubles the
        // timeout on each retry (5, 10, 20, 40 s).
        jsonRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonRequest)
    }

    /**
     * Bottom sheet where item id 0 opens `edit` and id 1 runs `delete` for the same position; the
     * delete label gets an explicit opaque black color.
     */
    fun longClick(position: Int) {
        val dialog = BSheetDialog.Builder(this)
            .addItem(0, R.string.edit)
            .addItem(1, getString(R.string.delete), 0XFF000000.toInt())
            .setOnItemClickListener { i ->
                when (i) {
                    0 -> edit(position)
                    1 -> delete(position)
                }
            }
            .build()
        dialog.show()
    }

    private fun add() {
        // The dialog starts empty, and the callback proceeds only when `type` is 0 and the content
        // is non-empty.
        ChatUpDialog(this).show("") { type, content ->
            if (type != 0 || content.isEmpty())
                return@show
            // The content is URL-encoded as UTF-8 before it is appended as a query parameter.
            val url = ApiUtils.createUserAccostMsg("&type=accost&content=${URLEncoder.encode(content, "UTF-8")}")
            val jsonRequest = JsonObjectRequest(
                url,
                null,
                Response.Listener<org.json.JSONObject?> { response ->
                    if (MySingleton.showErrorCode(this@ChatUpWordsActivity, response)) return@Listener
                    // A full reload replaces a local insert, which also updates the empty state
                    // and the five-entry limit from what the server holds.
                    getUserWordsFromServer()
                },
                Response.ErrorListener { error ->
                    MySingleton.showVolleyError(
                        this@ChatUpWordsActivity,
                        error
                    )
                })
            jsonRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
            MySingleton.getInstance().addToRequestQueue(jsonRequest)
        }
    }

    fun edit(position: Int) {
        // The entry object is captured now, and the callback writes back through it and through
        // this same position.
        val word = datas[position]
        ChatUpDialog(this).show(word.content) { type, content ->
            if (type != 0 || content.isEmpty() || word.content == content)
                return@show
            val url =
                ApiUtils.editUserAccostMsg(
                    "&id=${word.id}&content=${URLEncoder.encode(content, "UTF-8")}"
                )
            val jsonRequest = JsonObjectRequest(
                url,
                null,
                Response.Listener<org.json.JSONObject?> { response ->
                    if (MySingleton.showErrorCode(this@ChatUpWordsActivity, response)) return@Listener
                    // Only the content is updated locally; the entry's state field is left as it
                    // was until the next reload.
                    word.content = content
                    datas[position] = word
                    adapter.notifyItemChanged(position)
                },
                Response.ErrorListener { error ->
                    MySingleton.showVolleyError(
                        this@ChatUpWordsActivity,
                        error
                    )
                })
            jsonRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
            MySingleton.getInstance().addToRequestQueue(jsonRequest)
        }
    }

    fun delete(position: Int) {
        // Guards against a position that is stale after the list shrank.
        if (position >= datas.size)
            return
        // The id is captured so the response locates the row by id, because the list may have
        // changed while the request was in flight.
        val id = datas[position].id
        val url =
            ApiUtils.delUserAccostMsg("&id=$id")
        val jsonRequest = JsonObjectRequest(
            url,
            null,
            Response.Listener<org.json.JSONObject?> { response ->
                if (MySingleton.showErrorCode(this@ChatUpWordsActivity, response)) return@Listener
                val index = datas.indexOfFirst { it.id == id }
                if (index < 0) return@Listener
                datas.removeAt(index)
                binding.chatUpWordsAdd.visibility =
                    if ((isEdit && datas.isNotEmpty()) || datas.size >= 5) View.GONE else View.VISIBLE
                if (datas.isEmpty()) {
                    // An empty list leaves edit mode, and the label below then resolves to the
                    // edit text.
                    isEdit = false
                    binding.chatUpWordsEmpty.visibility = View.VISIBLE
                    binding.chatUpWordsList.visibility = View.GONE
                    binding.titleBar.topBarRightBtnTxt.visibility = View.GONE
                    binding.titleBar.topBarRightBtnTxt.text =
                        getString(if (isEdit) R.string.cancel else R.string.edit)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRemoved(index)
                    // Rows after the removed one are rebound because their click listeners hold
                    // the position from bind time. Example: removing index 1 of 4 leaves
                    // `itemCount` 3 and rebinds range (1, 2).
                    adapter.notifyItemRangeChanged(index, adapter.itemCount - index)
                }
            },
            Response.ErrorListener { error ->
                MySingleton.showVolleyError(
                    this@ChatUpWordsActivity,
                    error
                )
            })
        jsonRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonRequest)
    }

    inner class WordsAdapter : RecyclerView.Adapter<WordsViewHolder>() {
        /**
         * Inner class, so it reads the activity's `datas`, `isEdit` and `drawable` directly.
         */
        private val inflater = LayoutInflater.from(this@ChatUpWordsActivity)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WordsViewHolder {
            return WordsViewHolder(ItemEditWordsBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        /**
         * Every bind sets visibility, text, color and icon explicitly, because holders are reused
         * and would otherwise keep a previous row's values.
         */
        override fun onBindViewHolder(holder: WordsViewHolder, position: Int) {
            val userMsgBean = datas[position]
            holder.itemEditWordsText.text = userMsgBean.content
            if (isEdit) {
                holder.itemEditWordsDelete.visibility = View.VISIBLE
                holder.itemEditWordsEdit.visibility = View.VISIBLE
                holder.itemEditWordsStatus.visibility = View.GONE
            } else {
                holder.itemEditWordsDelete.visibility = View.GONE
                holder.itemEditWordsEdit.visibility = View.GONE
                holder.itemEditWordsStatus.visibility = View.VISIBLE
            }

            // State 1 shows the auditing label, state 2 shows the passed label, and every other
            // value is shown as rejected with the error icon.
            when (userMsgBean.state.toInt()) {
                1 -> {
                    holder.itemEditWordsStatus.text = getString(R.string.auditing)
                    holder.itemEditWordsStatus.setTextColor(
                        resources.getColor(
                            R.color.mediumTextColor
                        )
                    )
                    // Clears any icon left on a reused holder by a rejected row.
                    holder.itemEditWordsStatus.setCompoundDrawables(null, null, null, null)
                }

                2 -> {
                    holder.itemEditWordsStatus.text = getString(R.string.audit_pass)
                    holder.itemEditWordsStatus.setTextColor(Color.parseColor("#37D5B1"))
                    holder.itemEditWordsStatus.setCompoundDrawables(null, null, null, null)
                }

                else -> {
                    holder.itemEditWordsStatus.text = getString(R.string.audit_reject)
                    holder.itemEditWordsStatus.setTextColor(Color.parseColor("#FF2C55"))
                    holder.itemEditWordsStatus.setCompoundDrawables(drawable, null, null, null)
                }
            }

            // These listeners capture the bind-time position, which is why `delete` rebinds the
            // rows that follow a removal.
            holder.itemEditWordsDelete.setOnClickListener { delete(position) }
            holder.itemEditWordsEdit.setOnClickListener { edit(position) }
            holder.itemView.setOnLongClickListener {
                longClick(position)
                true
            }
            // Added on every bind and removed in `onViewRecycled`, so the calls stay paired per
            // holder.
            PressEffectUtil.addPressEffect(
                holder.itemEditWordsDelete,
                holder.itemEditWordsEdit
            )
        }

        override fun onViewRecycled(holder: WordsViewHolder) {
            super.onViewRecycled(holder)
            PressEffectUtil.removePressEffect(
                holder.itemEditWordsDelete,
                holder.itemEditWordsEdit
            )
        }
    }

    /**
     * Holds the four row views taken from the item binding so binding code can reach them without
     * lookups.
     */
    inner class WordsViewHolder(binding: ItemEditWordsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemEditWordsText = binding.itemEditWordsText
        val itemEditWordsDelete = binding.itemEditWordsDelete
        val itemEditWordsEdit = binding.itemEditWordsEdit
        val itemEditWordsStatus = binding.itemEditWordsStatus
    }
}
