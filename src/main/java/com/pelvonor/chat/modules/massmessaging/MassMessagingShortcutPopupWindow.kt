/*
 * Shows a dialog that loads quick phrases from the server, lets the user add and delete them, and
 * passes a tapped phrase to the caller. The window width is the screen width minus 120dp. Its
 * vertical offset comes from the caller-set height and the root view's measured height. Each add
 * or delete that succeeds calls getData again, and getData replaces the adapter's whole list. The
 * inner Adapter owns that list and reports taps and deletions through two callbacks, which
 * onActivityCreated wires to the fragment.
 */
package com.pelvonor.chat.modules.massmessaging

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemMassMessagingShortcutBinding
import com.pelvonor.chat.databinding.MassMessagingShortcutPopBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 群发---快捷短语弹窗
 * */
class MassMessagingShortcutPopupWindow : AppCompatDialogFragment() {
    private lateinit var binding: MassMessagingShortcutPopBinding

    /**
     * setWindowAttributes reads this value, so the caller must set it before the dialog starts,
     * otherwise the offset starts from 0.
     */
    var height = 0 //在屏幕上的高度
    /**
     * This is invoked with the chosen phrase's content, right after the dialog has dismissed
     * itself.
     */
    var selectedListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        // The container is ignored and the layout is inflated without a parent, so the dialog
        // window supplies the layout params.
        binding = MassMessagingShortcutPopBinding.inflate(inflater, null, false);
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setWindowAttributes()
        // Before the first layout the root has no height yet, so the window is placed again once it is measured.
        if (binding.root.height == 0) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setWindowAttributes()
                }
            })
        }
    }

    private fun setWindowAttributes() {
        // Both non-null assertions hold here, since this runs only from onStart and from the
        // layout callback, after the dialog exists.
        val window: Window = dialog!!.window!!
        window.setDimAmount(0.4f)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.width = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(120)
        // For example, with height 1000px and a root height of 400px, y is 300px plus dpToPx(15).
        // While the root still measures 0, y is half of height plus dpToPx(15).
        params.y = (height - binding.root.height) / 2 + OtherUtils.dpToPx(15)

        window.attributes = params
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) //输入法弹出时调整窗口大小
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
    }

    override fun onActivityCreated( savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button toggles edit mode: the first tap enables input, and the second tap disables
        // it and submits the text.
        binding.add.setOnClickListener {
            binding.editText.isEnabled = !binding.editText.isEnabled
            if (binding.editText.isEnabled) {
                binding.add.setImageResource(R.drawable.qunfa_over)
                binding.editText.hint = getString(R.string.input_fast_words)
                binding.editText.requestFocus()
            } else {
                binding.add.setImageResource(R.drawable.qunfa_add)
                binding.editText.hint = getString(R.string.text_fast_word)
                val editable = binding.editText.text
                // Empty text sends no request, but the icon and hint are still restored.
                if (editable?.isNotEmpty() == true) {
                    addNewShortcut(editable.toString())
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is attached before the callbacks are assigned and before getData runs, so
        // the response handler always finds an Adapter to cast.
        binding.recyclerView.adapter = Adapter()
        (binding.recyclerView.adapter as Adapter).apply {
            deleteListener = {
                deleteShortcut(it)
            }
            // The dialog dismisses before forwarding the content to the fragment's own
            // selectedListener, if one was set.
            selectedListener = {
                dismiss()
                this@MassMessagingShortcutPopupWindow.selectedListener?.invoke(it)
            }
        }

        getData()
    }

    private fun addNewShortcut(newShortcut: String) {
        // The phrase is URL-encoded as UTF-8 and appended as a query parameter. The field is
        // cleared only when the response has no error code, so text that failed to send stays in
        // place.
        val request = JsonObjectRequest(ApiUtils.getApiUserMsgCreate("&content=" + URLEncoder.encode(newShortcut, "UTF-8")), null,
            { response: JSONObject ->
                if (!MySingleton.showErrorCode(context,  response)) {
                    binding.editText.setText("")
                    getData()
                }
            },
            { error: VolleyError ->
                MySingleton.showVolleyError(context,  error)
            })
        // A 5000 ms timeout with 3 retries and a backoff multiplier of 1.0, the same policy all
        // three requests use.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun deleteShortcut(shortcutModel: ShortcutModel) {
        // The id is appended to the query without encoding.
        val request = JsonObjectRequest(ApiUtils.getApiUserMsgDel("&id=${shortcutModel.id}"), null,
            { response: JSONObject ->
                if (!MySingleton.showErrorCode(context,  response)) {
                    getData()
                }
            },
            { error: VolleyError ->
                MySingleton.showVolleyError(context,  error)
            })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun getData() {
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("short_msg_list"), null,
            { response: JSONObject ->
                if (!MySingleton.showErrorCode(context,  response)) {
                    val adapter = binding.recyclerView.adapter as Adapter
                    // The parsed list replaces the old one entirely rather than merging. A missing
                    // key yields an empty string for the parser.
                    adapter.data = JSONUtil.fromJson2List(response.optString("short_msg_list"), ShortcutModel::class.java)
                    (binding.recyclerView.adapter as Adapter).notifyDataSetChanged()
                }
            },
            { error: VolleyError ->
                MySingleton.showVolleyError(context,  error)
            })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getInstance().addToRequestQueue(request)
    }


    class Adapter : RecyclerView.Adapter<ViewHolder>() {
        var data = mutableListOf<ShortcutModel>()

        /**
         * This holds the content of the last tapped row. Rows are matched by text, so every row
         * with equal content is highlighted.
         */
        private var selectedText = ""

        var selectedListener: ((String) -> Unit)? = null
        var deleteListener: ((ShortcutModel) -> Unit)? = null


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding : ItemMassMessagingShortcutBinding = ItemMassMessagingShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.setOnClickListener{

                // The click listener is attached once per holder, so it reads the current item
                // from the tag that onBindViewHolder sets.
                val content = (it.tag as ShortcutModel).content
                if (selectedText != content) {
                    selectedText = content
                }
                // No rebind is requested here, so the highlight appears only on rows bound later.
                selectedListener?.invoke(selectedText)
            }

            binding.delete.setOnClickListener{
                // The delete tag is the same bound item, which lets the fragment build the delete
                // request from its id.
                deleteListener?.invoke(it.tag as ShortcutModel)
            }
            return ViewHolder(
                binding
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            holder.binding.textView.text = item.content
            // The selected row gets gray_3 with fake bold, and the others get gray_6 with no bold.
            // Both branches set these, so recycled views don't keep stale styling.
            if (item.content == selectedText) {
                holder.binding.textView.setTextColor(ResourcesCompat.getColor(holder.binding.textView.resources, R.color.gray_3, null))
                holder.binding.textView.paint.isFakeBoldText = true
            } else {
                holder.binding.textView.setTextColor(ResourcesCompat.getColor(holder.binding.textView.resources, R.color.gray_6, null))
                holder.binding.textView.paint.isFakeBoldText = false
            }
            // A row whose id is "0" has its delete button hidden.
            holder.binding.delete.visibility = if (item.id == "0") View.GONE else View.VISIBLE
            holder.binding.delete.tag = item
            holder.binding.root.tag = item
        }
    }

    /**
     * The holder only keeps the item binding; the listeners attached in onCreateViewHolder stay
     * with it.
     */
    class ViewHolder(var binding: ItemMassMessagingShortcutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * These are filled by JSONUtil from the short_msg_list array. The id is kept as a string and
     * compared with "0" in onBindViewHolder.
     */
    data class ShortcutModel(
        var id: String,
        var uid: String,
        var content: String
    )
}
