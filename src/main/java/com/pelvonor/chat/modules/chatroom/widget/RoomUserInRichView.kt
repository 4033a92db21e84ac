/*
 * Shows a timed entrance banner for a user joining a room. show unpacks the "rich_in" asset zip
 * into effectDir on an IO task. Then, on the main thread, show2 fills in the avatar, the nickname,
 * border colors chosen by rich level, an optional animated pet image and the level background, and
 * plays the show animation. When that animation ends, the view waits 5000 ms and plays the hide
 * animation. 200 ms after that, it asks a RoomUserInContainerView parent to remove it.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BorderGradientView
import com.pelvonor.chat.customview.CustomBaseViewLinear
import com.pelvonor.chat.refactor.base.withMainDispatcher
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.utils.OtherUtils
import java.io.File

class RoomUserInRichView : CustomBaseViewLinear {
    private lateinit var sdvAvatar: SimpleDraweeView
    private lateinit var borderGradientView: BorderGradientView
    private var ivBg: ImageView? = null
    private lateinit var tvNickname: TextView
    private lateinit var sdvPet: SimpleDraweeView
    /**
     * show unzips the effects into this directory and show2 reads level_<richLevel>.webp from it,
     * so both depend on the same path.
     */
    private val effectDir = FileDirs.getRichInPath()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.room_user_in_rich

    override fun initView() {
        sdvAvatar = findViewById(R.id.sdv_avatar)
        borderGradientView = findViewById(R.id.borderGradientView)
        ivBg = findViewById(R.id.iv_bg)
        tvNickname = findViewById(R.id.room_in_info)
        (findViewById<View>(R.id.tv_label) as TextView).text = this.context.getString(R.string.label_come_out)
        sdvPet = findViewById(R.id.sdv_pet)
        // Stays hidden until the show animation starts, so the banner is not drawn before show2
        // fills it.
        visibility = GONE
    }

    fun show(
        avatar: String,
        level: Int,
        nick: String?,
        effect_pic: String,
        rich_level: Int,
    ) {
        // Unpack the effect assets off the main thread, then show on the main thread
        AssetsPreLoader.getAsset("rich_in") { asset ->
            if (asset != null) {
                // If the asset lookup returns null, nothing is shown and the view stays GONE.
                AsyncTaskUtil.executeIOIntensiveTask {
                    val richInZipFile = File(asset.localPath)
                    val richInDir = effectDir
                    // The zip is unpacked again on every call, and this must finish before show2
                    // reads the background file from the directory.
                    OtherUtil.unzipFile(richInZipFile, richInDir.absolutePath)
                    // show2 touches views, so it is posted to the main dispatcher after unzipping
                    // completes.
                    withMainDispatcher() {
                        show2(avatar, level, nick, effect_pic, rich_level)
                    }
                }
            }
        }
    }

    private fun show2(
        avatar: String,
        level: Int,
        nick: String?,
        effectPic: String?,
        richLevel: Int,
    ) {
        // For example, a richLevel of 3 resolves to effectDir/level_3.webp.
        val bgPath = File(effectDir, "level_$richLevel.webp").absolutePath
        // ivBg is nullable, so a layout without iv_bg just skips the animated background.
        ivBg?.let {
            ImageLoader.displayAnimatedWebp(context, bgPath, it)
        }
        sdvAvatar.setImageURI(OtherUtils.getFileUrl(avatar))
        borderGradientView.speed = 30
        borderGradientView.isCircle = true
        borderGradientView.colorList =
            ImageRes.getRoomUserInRichBorderGradientViewColorList(richLevel)
        tvNickname.text = nick
        // A null or empty effectPic hides the pet view instead of loading an image.
        if (!TextUtils.isEmpty(effectPic)) {
            val controller =
                Fresco
                    .newDraweeControllerBuilder()
                    .setUri(OtherUtils.getFileUrl(effectPic))
                    .setAutoPlayAnimations(true)
                    .setOldController(sdvPet.controller)
                    .build()
            sdvPet.controller = controller
            sdvPet.visibility = VISIBLE
        } else {
            sdvPet.visibility = GONE
        }

        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_room_user_in_show)
        anim.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The view becomes visible only as the entrance animation begins, after all
                    // content is set.
                    visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The banner stays fully shown for 5000 ms after entering before it starts
                    // hiding.
                    postDelayed({
                        hide()
                    }, 5000)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            },
        )
        startAnimation(anim)
    }

    private fun hide() {
        val anim =
            AnimationUtils.loadAnimation(context, R.anim.anim_room_user_in_hide)
        anim.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Removal is left to the parent. If the parent is not a
                    // RoomUserInContainerView, the view simply stays after the hide animation.
                    postDelayed({
                        (parent as? RoomUserInContainerView)?.remove(this@RoomUserInRichView)
                    }, 200)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            },
        )
        startAnimation(anim)
    }
}
