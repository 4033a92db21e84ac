/*
 * Shows a dialog that sends one message, which is text, a photo or a video, to a batch of users in
 * a single request. The caller must set the public fields before the dialog is shown, because
 * onActivityCreated reads them once to set up the preview, the recipient count and the buttons.
 * Pressing send posts to "user-msg/send-group-msg". On success, the returned messages are stored
 * locally through LKMessageSend, the dialog closes and callBack is notified. The fragment is also
 * its own TextWatcher, so the shortcut button shows only while the input is empty.
 */
package com.pelvonor.chat.modules.massmessaging

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.android.volley.Response
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.common.captcha.Captcha
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.databinding.DialogFragmentMassMessagingBinding
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class MassMessagingDialogFragment : AppCompatDialogFragment(), TextWatcher {
    private lateinit var binding: DialogFragmentMassMessagingBinding
    var callBack: MassMessagingResultCallBack? = null
    var photo_id: Int = 0
    /**
     * Selects the message kind: 0 is text with no preview, 1 is a photo and 2 is a video. Other
     * values get no preview, and sendMessage then sends an empty type name.
     */
    var type: Int = 0
    var video_id: Int = 0
    /**
     * Sent unchanged as the to_uid parameter, so it must already be in the form the server
     * expects.
     */
    var uids: String = ""
    /**
     * Only its size is used here, shown as the count on the header.
     */
    var list: List<User> = arrayListOf()
    var pic: String = ""
    var createIn = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentMassMessagingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
                // Runs in onStart rather than onCreateView because the dialog's window is needed
                // here, which is why the !! on dialog and window is used.
                setWindowAttributes()
    }

    private fun setWindowAttributes() {
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window!!
        window.setDimAmount(0.4f)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        // The width is the screen width less OtherUtils.dpToPx(80), so the dialog never spans the
        // full screen.
        attributes.width = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(80)
        window.attributes = attributes
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when (type) {
            0 -> {
                binding.sdvPic.visibility = View.GONE
                binding.icon.visibility = View.GONE
            }

            1 -> {
                binding.sdvPic.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(R.drawable.qunfa_zp)
                binding.sdvPic.setImageURI(OtherUtils.getFileUrl(pic))
            }

            2 -> {
                binding.sdvPic.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(R.drawable.qunfa_sp)
                binding.sdvPic.setImageURI(OtherUtils.getFileUrl(pic))
            }
        }
        binding.cancel.onClick {
            dismiss()
        }
        binding.send.onClick {
            sendMessage(it)
        }
        binding.number.text = getString(R.string.send_by_multi) + "(" + list.size + ")"
        binding.shortcut.onClick {
            if (context != null) {
                val window = MassMessagingShortcutPopupWindow()
                // The selected shortcut text replaces the input. The cursor goes to the end, but
                // never past position 50: a 70-character shortcut leaves the cursor at 50.
                window.selectedListener = {
                    // Detach the watcher so filling in the shortcut text doesn't toggle the shortcut button
                    binding.editText.removeTextChangedListener(this)
                    binding.editText.setText(it)
                    binding.editText.setSelection(if(it.length <= 50) it.length else 50)
                    binding.editText.addTextChangedListener(this)
                }
                val location = IntArray(2)
                binding.shortcut.getLocationOnScreen(location)
                window.apply {
                    // The popup is given the same height as this dialog's root view.
                    height = binding.root.height
                    show(parentFragmentManager, "MassMessagingShortcutPopupWindow")
                }
            }

        }
        binding.editText.addTextChangedListener(this)
        // Focus and the soft keyboard are requested 500 ms after setup, not right away.
        binding.editText.postDelayed({
            binding.editText.requestFocus()
            OtherUtils.showSoftInputFromWindow(binding.editText)
        },500L)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * A null Editable is ignored. Otherwise the shortcut button is visible only while the input
     * has no characters, including whitespace.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null ) {
            if (s.isEmpty())  {
                binding.shortcut.visibility = View.VISIBLE
            }else {
                binding.shortcut.visibility = View.GONE
            }
        }
    }

    /**
     * Only text messages require non-blank input. Photo and video messages may have empty text.
     * Their id comes from photo_id or video_id, while text sends a null id.
     */
    private fun sendMessage(view: View) {
        var args: String? = null
        var type_name = ""
        when (type) {
            0 -> {
                val editable: Editable = binding.editText.text
                if (editable.trim().isEmpty()) {
                    ToastUtils.getInstance().showToast(context, this.getString(R.string.msg_cant_empty))
                    return
                }
                type_name = "text"
            }

            1 -> {
                type_name = "photo"
                args = photo_id.toString()
            }

            2 -> {
                type_name = "video"
                args = video_id.toString()
            }
        }
        val editable: Editable = binding.editText.text
        // The send button stays disabled until the response arrives, which blocks duplicate sends.
        // The callback re-enables it whatever the outcome.
        view.isEnabled = false
        post("user-msg/send-group-msg")
            .addParam("type", type_name)
            .addParam("content", editable.toString())
            .addParam("id", args)
            .addParam("to_uid", uids)
            .start { response ->
                view.isEnabled = true
                // Only an error-free response whose JSON has a "data" key reaches success. Any
                // other response just re-enables the button, with no message to the user.
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    val jsonObject = JSONObject(response.responseData)
                    if (jsonObject.has("data")) {
                        val data = jsonObject.optJSONObject("data")
                        success(data, list)
                    }
                }
            }
    }

    /**
     * The local copy is written before dismiss, so the messages are stored even though the dialog
     * then closes. The list parameter is not read.
     */
    private fun success(jsonObject: JSONObject, list: List<User>) {
        addMessageToLocal(jsonObject)
        dismiss()
        ToastUtils.getInstance().showToast(context, "消息发送成功")
        callBack?.onMassMessagingSuccess()
    }

    /**
     * The "content" key is required, and a missing key throws inside runCatching, which is logged.
     * "msg_data" is optional, and without it nothing is stored locally.
     */
    private fun addMessageToLocal(it: JSONObject) {
        runCatching {
            val content = it.getString("content")
            if (it.has("msg_data")) {
                LKMessageSend.getInstance().addGroupMessageInLocal(it.getJSONArray("msg_data"),content)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Builds a content object like {"type":"private_photo","photo_id":12}. It returns early if
     * uids is empty. With uids "5,9" the query is "&to_uid=5,9&content=" followed by that JSON and
     * created_in from MessageSendCreateIn.CITY_GROUP.
     */
    private fun photo() {
        var content: JSONObject? = JSONObject()
        try {
            content!!.put("type", "private_photo")
            content.put("photo_id", photo_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(uids)) {
            return
        }
        val params = ("&to_uid=" + uids + "&content=" + content
                + "&created_in=" + MessageSendCreateIn.CITY_GROUP.value)
        // Nothing is sent if the fragment has no context. The listener reacts only to a non-null
        // response.
        context?.let {
            Captcha.needCaptcha(it, ApiUtils.getApiCoinGroup(params), params,
                Response.Listener<JSONObject> { response ->
                    if (response != null) {
                        successPhoto(response, photo_id)
                    }
                })
        }
    }

    /**
     * Unlike success, this does not store anything locally. It only closes the dialog, shows the
     * toast and notifies callBack. The response and photo_id parameters are not read.
     */
    private fun successPhoto(response: JSONObject, photo_id: Int) {
        try {
            dismiss()
            ToastUtils.getInstance().showToast(activity, "消息发送成功")
            callBack?.onMassMessagingSuccess()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same request as photo, but with type "private_video" and video_id in the content.
     */
    private fun video() {
        var content: JSONObject? = JSONObject()
        try {
            content!!.put("type", "private_video")
            content.put("video_id", video_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(uids)) {
            return
        }
        val params = ("&to_uid=" + uids + "&content=" + content
                + "&created_in=" + MessageSendCreateIn.CITY_GROUP.value)
        context?.let {
            Captcha.needCaptcha(it, ApiUtils.getApiCoinGroup(params), params,
                Response.Listener<JSONObject> { response ->
                    if (response != null) {
                        successVideo(response, video_id)
                    }
                })
        }
    }

    /**
     * Same as successPhoto. Nothing is stored locally, and response and video_id are not read.
     */
    private fun successVideo(response: JSONObject, video_id: Int) {
        try {
            dismiss()
            ToastUtils.getInstance().showToast(activity, "消息发送成功")
            callBack?.onMassMessagingSuccess()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
