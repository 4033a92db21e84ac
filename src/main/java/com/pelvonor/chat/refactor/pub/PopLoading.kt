/*
 * Shows a small centered loading popup over an activity, with an animated image and optional text.
 * Chained setters store the settings in this singleton's fields, and those fields are read only
 * when the delayed show runs. show marks the window as wanted and, 100 ms later, builds the
 * content and attaches it to the activity found by unwrapping the given context. hide clears that
 * flag and dismisses the window, so a hide that comes within the delay stops the show. All callers
 * share one PopupWindow, so at most one loading popup exists at a time.
 */
package com.pelvonor.chat.refactor.pub

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.CustomviewPoploadingBinding
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.ScreenUtil
import kotlinx.coroutines.delay

object PopLoading {
    /**
     * A single window shared by every caller, so a second show while it is visible does nothing.
     */
    private val popLoadingWindow = PopLoadingWindow()
    private var text: String? = null
    private var textColor = 0
    /**
     * True selects the colour animation and a transparent background, and false selects the gray
     * animation.
     */
    private var isColours = true
    private var outside = true
    private var typeface: Typeface = Typeface.DEFAULT

    /**
     * Settings are never reset, so a value set here carries over to every later show until it is
     * set again.
     */
    fun setText(text: String?): PopLoading {
        this.text = text
        return this
    }

    fun setTextColor(textColor: Int): PopLoading {
        this.textColor = textColor
        return this
    }

    fun setTypeface(typeface: Typeface): PopLoading {
        this.typeface = typeface
        return this
    }

    fun isColours(isColours: Boolean): PopLoading {
        this.isColours = isColours
        return this
    }

    fun outsideTouchable(outsideTouchable: Boolean): PopLoading {
        this.outside = outsideTouchable
        return this
    }

    /**
     * 需要传入 Activity 的 Context，否则找不到可依附的界面，不会展示
     */
    fun show(activity: Context?) {
        // This only filters out calls while the window is visible; repeated calls during the 100
        // ms delay are filtered inside the delayed block.
        if (!popLoadingWindow.isShowing) {
            popLoadingWindow.show(activity)
        }
    }

    fun hide() {
        // The flag is cleared before the visibility check, so a show that is still waiting on its
        // delay is cancelled even when nothing is on screen yet.
        popLoadingWindow.wanted = false
        if (popLoadingWindow.isShowing) {
            popLoadingWindow.dismiss()
        }
    }

    fun hide(activity: Context?) {
        popLoadingWindow.wanted = false
        if (popLoadingWindow.isShowing) {
            popLoadingWindow.dismiss()
        }
    }

    /**
     * Shows itself after a 100 ms delay, and only if no hide has cleared the wanted flag during
     * that delay and the window is not already showing.
     */
    class PopLoadingWindow : PopupWindow() {
        // Cleared by a hide; a hide during the delay below (an answer within 100 ms) cancels the show.
        var wanted = false

        fun show(activity: Context?) {
            wanted = true
            AsyncTaskUtil.executeIOIntensiveTask {
                delay(100)
                AsyncTaskUtil.executeMainIntensiveTask {
                    // Checked again after the delay because two show calls within 100 ms both pass
                    // the outer check; only the first to run here shows the window, and none after a hide.
                    if (!isShowing && wanted) {
                        // A null result, as for an application context, skips the show without any
                        // error.
                        val foundActivity: Activity? = scanForActivity(activity)
                        if (null != foundActivity) {
                            val inflater = LayoutInflater.from(foundActivity)
                            val binding = CustomviewPoploadingBinding.inflate(
                                inflater
                            )
                            contentView = binding.root

                            width = ScreenUtil.dp2px(100)
                            height = ScreenUtil.dp2px(100)

                            animationStyle = R.style.UniversalDialogAnimationStyle
                            // Like the other window properties, this must be set before
                            // showAtLocation for it to apply to this showing.
                            isOutsideTouchable = outside

                            // 按需创建动画
                            if (isColours) {
                                // 彩色款WebP
                                ImageLoader.displayAnimatedWebp(
                                    foundActivity,
                                    R.drawable.webp_loading_colours,
                                    binding.imageViewTitle
                                )
                                binding.llBg.setBackgroundColor(Color.TRANSPARENT)
                            } else {
                                // 黑白款WebP
                                ImageLoader.displayAnimatedWebp(
                                    foundActivity,
                                    R.drawable.webp_loading_gray,
                                    binding.imageViewTitle
                                )
                            }
                            // Null or empty text hides the label, so the popup shows only the
                            // animation.
                            if (text.isNullOrEmpty()) {
                                binding.textViewContent.visibility = View.GONE
                            } else {
                                binding.textViewContent.visibility = View.VISIBLE
                                binding.textViewContent.typeface = typeface
                                // A colour of 0 keeps the layout's own text colour, so fully
                                // transparent text cannot be chosen here.
                                if (textColor != 0) {
                                    binding.textViewContent.setTextColor(textColor)
                                }
                                binding.textViewContent.text = text
                            }
                            // showAtLocation can throw when the activity's window is no longer
                            // valid; the exception is printed and the popup simply stays hidden.
                            try {
                                showAtLocation(
                                    foundActivity.window.decorView,
                                    Gravity.CENTER,
                                    0,
                                    0
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        fun hide(activity: Context?) {
            popLoadingWindow.wanted = false
            if (popLoadingWindow.isShowing) {
                popLoadingWindow.dismiss()
            }
        }

        /**
         * 传递进来的 Context 不能是 ApplicationContext
         */
        fun scanForActivity(cont: Context?): Activity? {
            if (cont == null) return null
            // Follows the chain of baseContext links until it reaches an Activity. For example, a
            // ContextThemeWrapper around an Activity resolves in one step, and a chain that ends
            // without an Activity returns null.
            return if (cont is Activity) cont else if (cont is ContextWrapper) scanForActivity(cont.baseContext) else null
        }
    }
}
