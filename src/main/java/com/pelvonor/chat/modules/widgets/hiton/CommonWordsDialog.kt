/*
 * Shows a centered dialog that the user can't cancel, listing greeting messages fetched from the
 * server, lets the user pick one, and passes the pick to a caller's callback. show(callback)
 * stores the callback, registers a local broadcast receiver, starts the request and then shows the
 * dialog. Each successful response replaces the list and redraws the adapter. The click handlers
 * and the adapter share datas and selPosition; selPosition is read from PreferenceManager at
 * construction and written back only when the chat-up button is pressed.
 */
package com.pelvonor.chat.modules.widgets.hiton

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.BroadCastAction
import com.pelvonor.chat.databinding.DialogCommonWordsBinding
import com.pelvonor.chat.databinding.ItemWordsBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AccostMsgBean
import com.pelvonor.chat.modules.chat.ChatUpWordsActivity
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.PressEffectUtil

import org.json.JSONObject

class CommonWordsDialog(context: Context) : AppCompatDialog(context, 0) {
    private val binding = DialogCommonWordsBinding.inflate(layoutInflater)
    private val datas = ArrayList<AccostMsgBean>()
    /**
     * Can point past the end of datas until a server response arrives, since the saved index may
     * come from a longer list.
     */
    var selPosition = PreferenceManager.getInstance().chatUpWordsPosition
    /**
     * Set only by show(callback); gets the chosen bean, or null when the dialog is closed or
     * nothing valid is selected.
     */
    private var callback: ((AccostMsgBean?) -> Unit)? = null
    private lateinit var adapter: WordsAdapter
    private var broadcastManager: LocalBroadcastManager? = null

    init {
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        // Runs after setWindowAttributes, so its 0.3 replaces the 0.4 dim set there.
        window!!.setDimAmount(0.3f)
        setContentView(binding.root)
        // Back presses and outside taps won't dismiss the dialog; only the close and chat-up
        // buttons call dismiss() here.
        setCancelable(false)
        binding.dialogCommonWordsClose.setOnClickListener {
            callback?.invoke(null)
            dismiss()
        }
        binding.dialogCommonWordsChatUp.setOnClickListener {
            // With an empty list, or a stale index such as 5 with 3 items, the callback gets null
            // instead of throwing.
            callback?.invoke(if (datas.isNotEmpty() && selPosition < datas.size) datas[selPosition] else null)
            val preferenceManager = PreferenceManager.getInstance()
            // The index is saved even when the callback received null.
            preferenceManager.setChatUpWordsPosition(selPosition)
            dismiss()
        }
        binding.dialogCommonWordsSet.setOnClickListener {
            // The dialog stays open underneath; the refresh broadcast receiver is what reloads its
            // list.
            context.startActivity(Intent(context, ChatUpWordsActivity::class.java))
        }
        binding.dialogCommonWordsList.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = WordsAdapter()
            binding.dialogCommonWordsList.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        PressEffectUtil.addPressEffect(binding.dialogCommonWordsClose,binding.dialogCommonWordsChatUp,binding.dialogCommonWordsSet)
    }

    override fun dismiss() {
        PressEffectUtil.removePressEffect(binding.dialogCommonWordsClose,binding.dialogCommonWordsChatUp,binding.dialogCommonWordsSet)
        // broadcastManager is only set by receiveRefresh, so a dialog shown through the plain
        // show() skips unregistering.
        if (broadcastManager != null) broadcastManager!!.unregisterReceiver(mAdDownLoadReceiver)
        super.dismiss()
    }

    fun show(callback: ((AccostMsgBean?) -> Unit)) {
        this.callback = callback
        // The receiver is registered before the request and the show, so a refresh broadcast can
        // arrive while the first request is still in flight.
        receiveRefresh()
        getWordsFromServer()
        show()
    }

    private fun getWordsFromServer() {
        val url: String = ApiUtils.getApiUserInfo("accost_msg_list")
        val req = JsonObjectRequest(
            url, null,
            Response.Listener<JSONObject> { response ->
                if (!MySingleton.showErrorCode(context, response)) {
                    // Each successful response replaces the list instead of appending, so
                    // refreshes don't duplicate entries.
                    datas.clear()
                    val list = JSONUtil.fromJson2List(
                        response.optString("accost_msg_list"),
                        AccostMsgBean::class.java
                    )
                    if (list?.isNotEmpty() == true) datas.addAll(list)
                    // Example: saved index 4 with 3 items becomes 0, so row 0 is checked.
                    if (selPosition >= datas.size) selPosition = 0
                    if (datas.isEmpty()) {
                        binding.dialogCommonWordsEmpty.visibility = View.VISIBLE
                        binding.dialogCommonWordsList.visibility = View.GONE
                    } else {
                        binding.dialogCommonWordsEmpty.visibility = View.GONE
                        binding.dialogCommonWordsList.visibility = View.VISIBLE
                    }
                    adapter.notifyDataSetChanged()
                }
            },
            Response.ErrorListener { error -> MySingleton.showVolleyError(context, error) })
        // 5000 ms initial timeout, up to 3 retries, backoff multiplier 1.
        req.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(req)
    }

    private fun receiveRefresh() {
        broadcastManager = LocalBroadcastManager.getInstance(context!!)
        val filter = IntentFilter()
        filter.addAction(BroadCastAction.ACTION_REFRESH_COMMENT_WORDS)
        broadcastManager!!.registerReceiver(mAdDownLoadReceiver, filter)
    }

    // Reloads the word list when the words are changed elsewhere
    private val mAdDownLoadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reloads from the server and ignores any data in the intent.
            getWordsFromServer()
        }
    }

    /**
     * Clears the window background and padding, sizes the window to its content, then sets gravity
     * and animation by style; any other style keeps the window's default gravity and animation.
     */
    fun setWindowAttributes(dialog: Dialog, style: DialogStyle) {
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = window.decorView
        view.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        when (style) {
            DialogStyle.STYLE_NORMAL_DIALOG -> {
                window.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            }
            DialogStyle.STYLE_BOTTOM_DIALOG -> {
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                window.setWindowAnimations(R.style.BSheetDialog)
            }
            else -> {}
        }
        window.setDimAmount(0.4f)
    }

    /**
     * Reads the dialog's datas and selPosition directly, so it needs no list of its own.
     */
    inner class WordsAdapter : RecyclerView.Adapter<WordsViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordsViewHolder {
            val binding = ItemWordsBinding.inflate(inflater, parent, false)
            return WordsViewHolder(binding)
        }

        override fun getItemCount() = datas.size

        override fun onBindViewHolder(holder: WordsViewHolder, position: Int) {
            // The checkbox and the text's selected state both follow selPosition, so exactly one
            // row shows as chosen when the index is valid.
            holder.itemWordsSel.isChecked = position == selPosition
            holder.itemWordsText.isSelected = position == selPosition
            holder.itemWordsText.text = datas[position].content
            holder.itemView.setOnClickListener {
                // Redrawing every row clears the previous row's check; the choice is only saved
                // when chat-up is pressed.
                selPosition = position
                notifyDataSetChanged()
            }
        }
    }

    inner class WordsViewHolder(binding: ItemWordsBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemWordsSel: CheckBox = binding.itemWordsSel
        val itemWordsText: TextView = binding.itemWordsText
    }
}
