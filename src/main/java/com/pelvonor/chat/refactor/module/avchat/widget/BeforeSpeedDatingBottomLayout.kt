/*
 * Implements the panel shown before a speed dating session starts, where the user sets a cover
 * image, opens beauty settings and starts dating. While attached, it loads "dating/start-info"
 * through initData to fill the cover and price row, and loads it again on every emission of
 * AVChatManager.videoChatJiaLiveData. showDatingCover keeps the hasCover flag, which
 * startSpeedDating and dating read to decide whether to fetch again, refuse with a toast or go
 * ahead. Starting posts "room/start-dating", publishes to a CDN stream, broadcasts the room id and
 * moves the AVChatManager status LiveData to speed dating. Changing the cover picks and crops an
 * image, uploads it as a temporary JPEG and saves the returned path through "user/update".
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutBeforeSpeedDatingBottomBinding
import com.pelvonor.chat.refactor.model.StartDatingModel
import com.pelvonor.chat.refactor.model.TRTCSDKConfig
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.util.UploadFileUtil
import com.pelvonor.chat.refactor.util.resToString
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class BeforeSpeedDatingBottomLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    /**
     * Inflated with this view as parent, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    internal val binding: LayoutBeforeSpeedDatingBottomBinding = LayoutBeforeSpeedDatingBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by showDatingCover and true only when the server returned a non-empty datingCover;
     * dating() refuses to start while it is false.
     */
    private var hasCover = false

    init {
        // Gives coverLayout the screen's aspect ratio, rounded to the nearest pixel: a width of
        // 270 on a 1080x2340 screen gives 270/1080*2340 + 0.5 = 585.5, stored as 585.
        binding.coverLayout.layoutParams.height = ((binding.coverLayout.layoutParams.width.toFloat() / ScreenUtil.screenWidth) * ScreenUtil.screenHeight + 0.5f).toInt()
        binding.coverLayout.onClick {
            uploadDatingCover()
        }
        binding.actionBeforeSpeedBeauty.onClick {
            AVChatManager.beautySettingsDialog?.show()
        }
        binding.actionBeforeSpeedStart.onClick {
            startSpeedDating()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs before initData and the activity lookup below, because both read context.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        initData()
        if (RefactorLibrary.wtEnabled) {
            binding.beforeSpeedBeautyText.text = context.getString(R.string.text_beauty)
        } else {
            binding.beforeSpeedBeautyText.text = context.getString(R.string.beauty_not_active)
        }
        // The observer is registered only when context resolves to an AppCompatActivity; otherwise
        // emissions do not trigger a refresh.
        val ctx = OtherUtil.findContextTargetActivity(context) as? AppCompatActivity
        ctx?.let {
            AVChatManager.videoChatJiaLiveData.observe(it, observer)
        }
        PressEffectUtil.addPressEffect(binding.coverLayout, binding.actionBeforeSpeedBeauty, binding.actionBeforeSpeedStart)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Paired with the observe call in onAttachedToWindow, so a detached panel stops
        // refetching.
        AVChatManager.videoChatJiaLiveData.removeObserver(observer)
        PressEffectUtil.removePressEffect(binding.coverLayout, binding.actionBeforeSpeedBeauty, binding.actionBeforeSpeedStart)
    }

    private fun initData() {

        post("dating/start-info").start(TRTCSDKConfig::class.java) {
            // Only a NO_ERROR response updates the views; on failure they keep whatever they
            // showed before.
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                it.parsedData.data.let { data ->
                    showDatingCover(data.datingCover, data.auditCover)

                    binding.datingCoverHint.text = data.datingCoverHint

                    // The price text and its settings link are shown only when videoChatJiaIsShow
                    // is exactly 1; any other value hides both.
                    if (data.videoChatJiaIsShow == 1) {
                        binding.videoChatJia.visibility = VISIBLE
                        binding.videoChatJiaToSet.visibility = VISIBLE
                        binding.videoChatJiaToSet.onClick {
                            context?.let {
                                RefactorLibrary.iBridgeListener?.toFeeSettingActivity(it)
                            }
                        }
                        // The label is the localized price prefix followed by the server's text,
                        // joined as they are.
                        binding.videoChatJia.text = context.getString(R.string.text_price) + data.videoChatJiaText
                    } else {
                        binding.videoChatJia.visibility = GONE
                        binding.videoChatJiaToSet.visibility = GONE
                    }

                }
            }
        }
    }

    /**
     * The emitted string is ignored; every emission simply reloads the start info.
     */
    private val observer = Observer<String> {
        initData()
    }

    /**
     * With an empty datingCover the camera placeholder and the add-cover hint are shown and
     * hasCover is false. Otherwise hasCover becomes true at once, before the image loads, and the
     * image is applied only if a non-null bitmap arrives. When auditCover is set as well, it is
     * loaded too with the checking hint, and whichever asynchronous load finishes last sets the
     * picture.
     */
    internal fun showDatingCover(datingCover: String?, auditCover: String?) {
        if (datingCover.isNullOrEmpty()) {
            hasCover = false
            binding.cover.setImageBitmap(null)
            binding.cover.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.cover.setImageResource(R.drawable.ic_upload_cover_camera)
            binding.uploadCoverHint.setText(R.string.add_cover)
        } else {
            hasCover = true
            ImageLoader.loadImage(this, datingCover) {
                if (it != null) {
                    binding.cover.setImageBitmap(null)
                    binding.cover.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.cover.setImageBitmap(it)
                    binding.uploadCoverHint.setText(R.string.change_cover)
                }
            }
        }

        if (!auditCover.isNullOrEmpty()) {
            if (datingCover.isNullOrEmpty()) {
                hasCover = false
            }
            ImageLoader.loadImage(this, auditCover) {
                if (it != null) {
                    binding.cover.setImageBitmap(null)
                    binding.cover.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.cover.setImageBitmap(it)
                    binding.uploadCoverHint.setText(R.string.checking)
                }
            }
        }
    }

    private fun startSpeedDating() {
        // Without a cover, the start info is fetched again first, because the cover may have been
        // approved since the last load.
        if (hasCover) {
            dating()
        } else {
            post("dating/start-info").start(TRTCSDKConfig::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    it.parsedData.data.let { data ->
                        showDatingCover(data.datingCover, data.auditCover)
                        // showDatingCover sets hasCover synchronously, so dating() sees the fresh
                        // value, even though the images are still loading.
                        dating()
                    }
                }
            }
        }
    }

    private fun dating() {
        // Does nothing at all unless AVChatManager reports idle.
        if (AVChatManager.isIdle()) {
            if (!hasCover) {
                ToastUtils.getInstance().showToast(resToString(R.string.dating_no_cover))
            } else {
                UploadActionUtils.addAction("dating:start", "速配-开始速配", "click")

                post("room/start-dating").start(StartDatingModel::class.java) {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        // 使用CDN推流
                        val livePushUrl = it.parsedData.livePushPrefix + it.parsedData.streamId + it.parsedData.livePushSuffix
                        AVChatManager.aVChatService?.startPublishCDNStream(livePushUrl)
                        // Tells other listeners that speed dating changed, together with the
                        // current room id.
                        MsgCenter.sendIntent(Intent("speedDatingChanged").putExtra("datingRoomId", AVChatManager.roomId))
                        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.SPEED_DATING
                        AVChatManager.datingStatusLiveData.value = AVChatManager.SpeedDatingStatus.SPEED_DATING

                        // Subscribes to every topic in the response, with the list spread into
                        // varargs.
                        MsgCenter.subscribe(*it.parsedData.datingServerTopic.toTypedArray())

                        AVChatStatusLogHelper.writerLog("startSpeedDating开始速配")
                    } else {
                        // A failed start request puts the call status back to IDLE.
                        AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
                    }
                }
            }
        }
    }

    private fun uploadDatingCover() {
        UploadActionUtils.addAction("dating:cover_change", "速配-开始速配-更换封面", "click")

        val ctx = context as? Activity
        AndroidImagePicker.getInstance().pickAndCrop(ctx, false, 0, 9, 16, object : AndroidImagePicker.OnImageCropCompleteListener {
            override fun onImageCropComplete(bitmap: Bitmap?, scale: Float) {
                // The loading popup is shown before the file is written and is hidden in the
                // upload and update callbacks below.
                PopLoading.setText(resources.getString(R.string.pop_is_uploading)).isColours(false).show(context)
                try {
                    // The timestamp gives each picked image its own cache file name.
                    val tempFile = File(context.cacheDir, "temp_dating_cover" + System.currentTimeMillis() + ".jpg")
                    val fos = FileOutputStream(tempFile)
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    // Errors from flushing or closing are swallowed, so the upload still goes
                    // ahead.
                    try {
                        fos.flush()
                        fos.close()
                    } catch (e: Exception) {
                    }
                    UploadFileUtil.newUploadTask().addFile(tempFile).start {
                        // The temporary file is deleted as soon as the upload finishes, whether or
                        // not it succeeded.
                        tempFile.delete()
                        if (it != null) {
                            // The first element of the upload result is taken as the stored cover
                            // path.
                            val coverPath = it.data[0] as String
                            // The same path is sent both as dating_cover and as a key/value pair.
                            post("user/update").addParam("dating_cover", coverPath).addParam("key", "dating_cover").addParam("value", coverPath).start<BaseParsedData> { result ->
                                PopLoading.hide()
                                if (result.requestErrorCode == ErrorCode.NO_ERROR) {
                                    // Passing an empty datingCover and the new path as auditCover
                                    // shows the new image with the checking hint and leaves
                                    // hasCover false until a later start-info response returns an
                                    // approved cover.
                                    showDatingCover("", coverPath)
                                    ToastUtils.showToast(context.getString(R.string.set_cover_success))
                                    UploadActionUtils.addAction("dating:cover_change_success", "速配-开始速配-更换封面成功", "browse")
                                }
                            }
                        } else {
                            PopLoading.hide()
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // Only a failure to open the temporary file is caught here, and it is only
                    // logged.
                    e.printStackTrace()
                }
            }
        })
    }
}
