/*
 * Hosts a WebView in a transparent activity, either full screen below the status bar or at a
 * requested height. Pages open it through show(). initWebView hands setup to
 * WebViewUtils.initWebViewSet, and the lambda it passes reacts to flags for a loading popup,
 * close-on-error, a delayed close and background transparency. closeRunnable, isPageLoaded and
 * errorDismiss form a load timeout. Unless onPageLoaded runs first, the user sees a failure toast
 * and the page may close. When opened from AVChatNewActivity the page finishes on a later
 * call-status change, and rechargeVIP finishes it on resume.
 */
package com.pelvonor.chat.customview.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseTransparentActivity
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.ActivityTransparentWebBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.module.avchat.PopChatHelper
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.utils.ToastUtils
import kotlin.UninitializedPropertyAccessException

class MyWebTransparentActivity :
    BaseTransparentActivity<ActivityTransparentWebBinding>(),
    IWebViewPage {

    /**
     * One shared instance, so onPageLoaded and finish can cancel the timeout that initWebView
     * posts.
     */
    private val closeRunnable = Runnable { errorDismiss() }

    /**
     * Starts true, so a load failure finishes the page unless the setup lambda passes false.
     */
    private var isErrorClose = true

    /**
     * Once onPageLoaded sets this, errorDismiss does nothing, so late timeouts and error callbacks
     * are ignored.
     */
    private var isPageLoaded = false

    companion object {
        private const val FROM = "from"
        private const val FROM_AVCHAT = "avChat"
        private const val DIALOG_HEIGHT = "dialog_height"

        /**
         * Reset to false in initView. If it is true when onResume runs, the page finishes.
         */
        var rechargeVIP = false

        /**
         * @param url 链接地址
         * @param dialogHeight Dialog高度，为0则为全屏
         */
        fun show(url: String, context: Context?, dialogHeight: Int = 0, isExternalUrl: Boolean = false) {
            if (context != null) {
                val intent = Intent(context, MyWebTransparentActivity::class.java)
                intent.putExtra(
                    FROM,
                    if (OtherUtil.findContextTargetActivity(context) is AVChatNewActivity) FROM_AVCHAT else ""
                )
                intent.putExtra("url", url.trim())
                intent.putExtra("is_external_url", isExternalUrl)
                intent.putExtra(DIALOG_HEIGHT, dialogHeight)
                context.startActivity(intent)
            }
        }
    }

    override fun isBottomShow(): Boolean {
        return true
    }

    override fun initBinding() {
        // The observer is registered before the binding is inflated, with this activity as
        // lifecycle owner.
        observeAVChatStatus()
        binding = ActivityTransparentWebBinding.inflate(layoutInflater)
    }

    /**
     * 监听通话状态，根据不同条件销毁页面
     */
    private fun observeAVChatStatus() {
        var isFirstTimeTag = true
        if (FROM_AVCHAT == intent.getStringExtra(FROM)) {
            AVChatManager.avChatStatusLiveData.observe(this) {
                // A LiveData that already holds a value delivers it at once to a new observer.
                // Skipping the first delivery means only a later status change finishes the page.
                if (isFirstTimeTag) {
                    isFirstTimeTag = false
                    return@observe
                }
                finishAfterTransition()
            }
        }
    }

    override fun initView() {
        hideStatusBar()
        val layoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        val intExtra = intent.getIntExtra(DIALOG_HEIGHT, 0)
        // Example: display height 2400 and status bar 80 give a 2320 web view. A nonzero extra is
        // used as given, and width is always the full display width.
        layoutParams.height = if (intExtra == 0) {
            ScreenUtil.getDisplayHeight() - ScreenUtil.getStatusBarHeight(this)
        } else {
            intExtra
        }
        layoutParams.width = ScreenUtil.getDisplayWidth()
        binding.webView.layoutParams = layoutParams
        // Every touch that reaches the root view finishes the page and is consumed.
        binding.root.setOnTouchListener { _: View?, event: MotionEvent? ->
            finish()
            true
        }
        rechargeVIP = false
        initWebView()
    }

    private fun initWebView() {
        val url = intent.getStringExtra("url")
        val isExternalUrl = intent.getBooleanExtra("is_external_url", false)
        if (url != null) {
            // A blank HTML document is loaded before initWebViewSet receives the real url.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            WebViewUtils.initWebViewSet(
                url,
                binding.webView,
                this,
                isExternalUrl,
                this,
                null,
                {
                    // Error reports go through errorDismiss, which is ignored once the page has
                    // loaded.
                    errorDismiss()
                }
            ) { _, _, showLoading, isSetTitle, isErrorClose, delayedClose, isOpenTransparent ->

                if (showLoading) {
                    binding.webView.post {
                        PopLoading.setText(getString(R.string.pop_loading)).show(this)
                    }
                }
                this.isErrorClose = isErrorClose
                // postDelayed takes milliseconds. For example, 10000 runs errorDismiss after 10 s
                // unless onPageLoaded removed the runnable first. Zero or negative values set no
                // timeout.
                if (delayedClose > 0) {
                    binding.webView.postDelayed(closeRunnable, delayedClose)
                }
                if (isOpenTransparent) {
                    binding.webView.setBackgroundColor(Color.TRANSPARENT) // 设置背景色
                    // The background drawable may be null, so its alpha is set only when one
                    // exists.
                    binding.webView.background?.alpha = 0 // 设置填充透明度 范围：0-255
                } else {
                    binding.webView.setBackgroundColor(Color.WHITE) // 设置背景色
                }
            }
        }
    }

    /**
     * Shows the failure toast and hides the loading popup. It finishes the page only if
     * isErrorClose is true.
     */
    private fun errorDismiss() {
        if (!isPageLoaded) {
            ToastUtils.getInstance().showToast(getString(R.string.toast_failed_to_load_and_heck_network))
            hideProgress()
            if (isErrorClose) {
                finish()
            }
        }
    }

    override fun hideProgress() {
        binding.webView.post {
            PopLoading.hide()
        }
    }

    /**
     * The flag is set at once, while hiding and cancelling are posted. A timeout that fires in
     * between still does nothing.
     */
    override fun onPageLoaded() {
        // 页面加载完毕
        isPageLoaded = true
        binding.webView.post {
            hideProgress()
            binding.webView.removeCallbacks(closeRunnable)
        }
    }

    /**
     * The catch covers binding being read before initBinding assigns it.
     */
    override fun loadUrl(url: String) {
        try {
            binding.webView.post {
                binding.webView.loadUrl(url)
            }
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Posted so the page finishes from the web view's message queue rather than inside the caller.
     */
    override fun close() {
        binding.webView.post { finish() }
    }

    /**
     * The web content is told about resume and pause through onAppPageCallback, mirroring the
     * WebView's own onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        WebViewUtils.onAppPageCallback(this, "{action:'resume'}")
        if (rechargeVIP) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        WebViewUtils.onAppPageCallback(this, "{action:'pause'}")
    }

    override fun finish() {
        try {
            // The timeout is cancelled before destroy, so errorDismiss cannot run against a
            // destroyed web view. Missing binding is caught and finish still proceeds.
            binding.webView.removeCallbacks(closeRunnable)
            binding.webView.destroy()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whichever way the page was opened.
        PopChatHelper.setInStore(false)
    }
}
