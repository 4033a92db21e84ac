/*
 * Renders a private-photo message as one chat row, putting it in the right panel when the
 * logged-in user sent it and in the left panel otherwise. Each side inflates the photo layout into
 * its message container, sizes and loads the thumbnail, and sets a burn-after-reading badge that
 * depends on a global switch. A click on the row goes by sender and switch: the sender previews
 * the original file, while a receiver either opens the dedicated viewer or goes through photoView.
 * photoView may show a paid prompt that leads to consume, which stores the purchase and then
 * previews. The badge and thumbnail views live in nullable fields filled by setView and read later
 * by the click paths.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat

import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.common.imageView.MsgThumbImageView
import com.pelvonor.chat.customview.PromptPayView
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.repository.MessageRepository
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.model.Coin_log
import com.pelvonor.chat.model.Photo
import com.pelvonor.chat.modules.me.PrivatePhotoViewerActivity
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.imagepreview.ImagePreviewUtils
import com.pelvonor.common.utils.clickWithTrigger

import org.json.JSONObject

/**
 * The row binding is inflated without attaching to the parent, and the long-click callback is
 * handed on to the base holder.
 */
class PrivatePhotoViewHolder(
    parent: ViewGroup, messageLongClickCallBack: (view: View, message: Message, position: Int) -> Unit
) : BaseMessageViewHolder(
    parent,
    MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    messageLongClickCallBack
) {


    /**
     * These four view fields stay null until setView runs, so any method that reads them before
     * the first full bind does nothing (safe calls) or throws (the `!!` uses).
     */
    private var iv_fen: ImageView ?= null
    private var fenLayout: View ?= null
    private var tv_fen: TextView ?= null
    private var thumbnail: MsgThumbImageView?= null
    override fun onBind(
        messageList: List<Message>,
        message: Message,
        position: Int,
        avatar: String,
        leftVipLevel: String,
        rightVipLevel: String
    ) {
        super.onBind(messageList, message, position, avatar, leftVipLevel, rightVipLevel)
        // The side is chosen by comparing the sender uid with the logged-in uid; a match uses the
        // right panel.
        if (message.uid == Login.uid) {
            setRight()
        } else {
            setLeft()
        }
    }

    /**
     * Payload binds call only the payload setters, so the photo layout is not inflated again and
     * the thumbnail is not reloaded.
     */
    override fun onBindPayloads(
        message: Message, avatar: String, leftVipLevel: String, rightVipLevel: String) {
        super.onBindPayloads(message, avatar, leftVipLevel, rightVipLevel)
        if (message.uid == Login.uid) {
            setRightPayloads()
        } else {
            setLeftPayloads()
        }
    }

    override fun setLeft() {
        super.setLeft()
        binding.rightPanel.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        // Clearing the bubble background and padding lets the photo fill the container without the
        // text-bubble frame around it.
        binding.leftMessage.setBackgroundResource(0)
        binding.leftMessage.setPadding(0, 0, 0, 0)
        //加载私密照片视图
        setView(binding.leftMessage)
        // This message type hides the left pay icon and pay status.
        binding.leftPayIcon.visibility = View.GONE
        binding.leftPayStatus.visibility = View.GONE
    }

    override fun setRight() {
        super.setRight()
        binding.leftPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.avatar))
        binding.rightMessage.setBackgroundResource(0)
        binding.rightMessage.setPadding(0, 0, 0, 0)
        //加载私密照片视图
        setView(binding.rightMessage)
        binding.rightPayStatus.visibility = View.GONE
        // The send-error indicator is checked only on the sender's side.
        refreshStatus()
    }

    private fun setView(root: ViewGroup) {
        // With a non-null root, View.inflate attaches the layout to root and returns root, so the
        // lookups below search the whole container.
        val contentView = View.inflate(root.context, R.layout.nim_message_item_private_photo, root)
        thumbnail = contentView.findViewById(R.id.message_item_thumb_thumbnail)
        fenLayout = contentView.findViewById(R.id.fenLayout)
        iv_fen = contentView.findViewById(R.id.iv_fen)
        tv_fen = contentView.findViewById(R.id.tv_fen)
        updateIsSeen()

        val data = message.data
        if (data != null) {
            // The thumbnail must sit directly in a FrameLayout in this layout; otherwise the
            // unchecked cast throws.
            val params: FrameLayout.LayoutParams = thumbnail?.layoutParams as FrameLayout.LayoutParams
            setImageViewSize(data, params)
        }

        // the receiver sees the cover, the sender the original file
        val path = if (message.to_uid == Login.uid) message.data?.cover else message.data?.filename
        // A null or empty path shows the default placeholder and attaches no click listener, so
        // the row cannot be opened.
        if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(path)
            root.clickWithTrigger(1000L) {
                click(parent.context)
            }
        } else {
            loadThumbnailImage(null)
        }
    }

    private fun updateIsSeen() {
        // The sender never sees the badge. The receiver sees the burned state only when is_seen is
        // exactly the string "1"; any other value, including null, shows the unread flame.
        if (MyApplication.seen_burn_switch) {
            if (message.uid == Login.uid){
                fenLayout?.visibility = View.GONE
            }else{
                fenLayout?.visibility = View.VISIBLE
                if (message.data?.is_seen == "1") {
                    iv_fen?.setImageResource(R.drawable.fen_xiaohui)
                    tv_fen?.text = parent.context.getString(R.string.has_burn)
                } else {
                    iv_fen?.setImageResource(R.drawable.fen_huo)
                    tv_fen?.text = parent.context.getString(R.string.read_and_burn)
                }
            }
        } else {
            fenLayout?.visibility = View.GONE
        }
    }

    private fun refreshStatus() {
        // update error status alert button
        if (message.data != null && TextUtils.isEmpty(message.data?.filename)) {
            if (message.state == MessageState.FAILURE) {
                binding.sendError.visibility = View.VISIBLE
            } else {
                binding.sendError.visibility = View.GONE
            }
        }
    }

    /**
     * Operation events
     */

    private fun click(context: Context) {
        if (message.data != null) {
            // The sender always goes straight to the preview of the original file. The receiver
            // goes to the viewer activity when the burn switch is on, and to the server check
            // otherwise.
            if (message.uid == Login.uid) {
                startPhotoListActivity(context)
            } else {
                if (MyApplication.seen_burn_switch) {
                    startViewPrivatePhotoActivity(context)
                } else {
                    photoView(context)
                }
            }
        } else {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.photo_404))
        }
    }

    private fun loadThumbnailImage(pathValue: String?) {
        // null shows the default image on the round background. A non-null path that getFileUrl
        // cannot turn into a URL shows only the round background.
        if (pathValue == null) {
            thumbnail?.loadAsResource(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
        } else {
            val url = OtherUtils.getFileUrl(pathValue)
            if (url != null) {
                // Both bounds are imageMaxEdge, and chat_text_id is passed along with the URL to
                // the loader.
                thumbnail?.loadAsPath(
                    url,
                    message.chat_text_id,
                    imageMaxEdge,
                    imageMaxEdge,
                    R.drawable.nim_message_item_round_bg, null
                )
            } else {
                thumbnail?.loadAsResource(R.drawable.nim_message_item_round_bg)
            }
        }
    }

    /**
     * 预览大图
     */
    internal fun startPhotoListActivity(context: Context) {
        // This shows the original filename, not the cover, and uses the thumbnail as the source
        // view for the preview.
        ImagePreviewUtils.getPreview().previewSingle(context, thumbnail, message.data?.filename);
    }

    /**
     * 1v1预览照片
     */
    private fun startViewPrivatePhotoActivity(context: Context) {
        // Adding the row position makes each row's transition name different, for example
        // "thumb3", so the viewer can match the shared element.
        val transitionName = "thumb$positionValue"
        // View.transitionName exists only from API 21, so older devices get no shared name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            thumbnail!!.transitionName = transitionName
        }
        val intent = Intent(context, PrivatePhotoViewerActivity::class.java)
        // The viewer gets the photo id, the chat message id and the transition name; it must read
        // the same keys.
        intent.putExtra("id", message.data?.id)
        intent.putExtra("chat_text_id", message.chat_text_id)
        intent.putExtra("transitionName", transitionName)
        if (context is AppCompatActivity) {
            context.startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    thumbnail!!,
                    transitionName
                ).toBundle()
            )
            // Setting both animations to 0 stops the default activity animation from running
            // alongside the shared-element transition.
            context.overridePendingTransition(0, 0)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * 接口调用
     */
    private fun photoView(context: Context) {
        // The loading popup is hidden first inside both the success and the error listener, so it
        // closes whatever the outcome.
        PopLoading.setText(context.getString(R.string.pop_loading)).show(context)
        val apiPhotoView = ApiUtils.getApiPhotoView("&from=old&expand=price&id=" + message.data?.id)

        val jsonObjectRequest = JsonObjectRequest(
            apiPhotoView, null,
            { jsonObject: JSONObject ->
                try {
                    PopLoading.hide()
                    if (!MySingleton.showErrorCode(
                            context,
                            jsonObject
                        )
                    ) {

                        // When photo is present and is_seen is "1", the preview opens at once.
                        // Otherwise, and also when photo is absent, a pay prompt is built from the
                        // "dialog" object. If there is no dialog, nothing is shown.
                        if (jsonObject.has("photo")) {
                            val photo = JSONUtil.fromJSON(
                                jsonObject.optString("photo"),
                                Photo::class.java
                            )
                            if (TextUtils.equals("1", photo.is_seen)) {
                                startPhotoListActivity(context)
                            } else {
                                val dialog = jsonObject.optJSONObject("dialog")
                                if (dialog != null) {
                                    val title = dialog.optString("title")
                                    val vip_text = dialog.optString("vip_text")
                                    PromptPayView.Builder(context).setTitle(context.getString(R.string.warm_tips))
                                        .setMessage(title)
                                        .setNoLongerCheckBoxStatus(false, false)
                                        .setVipMessage(vip_text)//vip&&svip横幅
                                        .setOnOpenVipListener(
                                            PromptPayView.OnOpenVipListener {
                                                H5.store(
                                                    "vip"
                                                )
                                            })
                                        .setOnSelectedListener(PromptPayView.OnSelectedListener { i, _ -> if (i != 0) consume(context) })
                                        .build().show()
                                }
                            }
                        } else {
                            val dialog = jsonObject.optJSONObject("dialog")
                            if (dialog != null) {
                                val title = dialog.optString("title")
                                val vip_text = dialog.optString("vip_text")
                                PromptPayView.Builder(context).setTitle(context.getString(R.string.warm_tips))
                                    .setMessage(title)
                                    .setNoLongerCheckBoxStatus(false, false)
                                    .setVipMessage(vip_text)//vip&&svip横幅
                                    .setOnOpenVipListener(
                                        PromptPayView.OnOpenVipListener {
                                            H5.store(
                                                "vip"
                                            )
                                        })
                                    .setOnSelectedListener(PromptPayView.OnSelectedListener { i, _ -> if (i != 0) consume(context) })
                                    .build().show()
                            }
                        }
                    }else{
                        // Among error responses, only err_code "404" gives the user a toast; all
                        // other codes show nothing more here.
                        if ("404" == jsonObject.optString("err_code")) {
                            ToastUtils.getInstance().showToast(context, context.getString(R.string.photo_404))
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) {
            PopLoading.hide()
        }
        // Volley grows the timeout by timeout times the multiplier on each retry, so with 1f the
        // attempts wait 5 s, 10 s, 20 s and 40 s, which is four tries in all.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the purchase request for this photo and message, then opens the preview once the
     * server reports no error.
     */
    internal fun consume(context: Context) {
        PopLoading.setText(context.getString(R.string.pop_loading)).show(context)
        val apiPhotoMai = ApiUtils.getApiPhotoMai(
            "&from=old&id=" + message.data?.id +
                    "&chat_text_id=" + message.chat_text_id
        )
        val jsonObjectRequest = JsonObjectRequest(
            apiPhotoMai, null,
            { jsonObject ->
                try {
                    PopLoading.hide()

                    if (!MySingleton.showErrorCode(context, jsonObject)) {
                        // getJSONObject throws when "coin_log" is missing. The catch below then
                        // swallows it, and the message is neither updated nor previewed.
                        val coinLog = JSON.parseObject(
                            jsonObject.getJSONObject("coin_log")
                                .toString(),
                            Coin_log::class.java
                        )
                        // The raw coin_log JSON string is kept on the in-memory message, and the
                        // parsed object is written through the repository so the stored row
                        // matches.
                        message.data?.coin_log = jsonObject.optString("coin_log")
                        if (coinLog != null) {
                            MessageRepository.getInstance().updateMessageByIdPrivatePhoto(
                                message.chat_text_id, "0", coinLog
                            )
                        }
                        startPhotoListActivity(context)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) {
            PopLoading.hide()
        }
        // Same retry policy as photoView: four attempts with doubling timeouts starting at 5 s.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }

}
