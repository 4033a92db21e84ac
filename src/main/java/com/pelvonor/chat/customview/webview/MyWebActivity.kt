/*
 * Hosts a WebView page chosen by intent extras and passes native results back to it as JavaScript
 * calls. initWebView hands the URL, header and callbacks to WebViewUtils. Its page-config callback
 * sets the navigation bar, a delayed loading popup, pull-to-refresh and a timeout. onPageLoaded
 * cancels that timeout. isPageLoaded and isErrorClose are shared state that decide whether
 * errorVisible shows the error layout or closes the page. Photo, video and log uploads all end in
 * uploadFile, which reports to the page through onActionResult.
 */
package com.pelvonor.chat.customview.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.annotations.SerializedName
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ActivityMyWebBinding
import com.pelvonor.chat.modules.avchat.Clickable
import com.pelvonor.chat.modules.me.CaptureVideoActivity
import com.pelvonor.chat.refactor.module.avchat.PopChatHelper
import com.pelvonor.chat.refactor.net.uploadlog.UploadLogFileHelper
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.UploadFileUtil
import kotlin.UninitializedPropertyAccessException
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException

class MyWebActivity : BaseActivity(),
    IWebViewPage {

    companion object {

        const val HEADER = "http_header"
        const val TITLE = "title"
        const val URL = "url"
        const val IS_EXTERNAL_URL = "is_external_url"
        const val COMPAT_OLD = "compat_old"

        const val REQUEST_CODE_REAL_AUTH = 104

        /// 录制视频
        const val VIDEO_RECORDER = 110

        /**
         * Sets COMPAT_OLD, so setTitle does nothing and the page config cannot hide the navigation
         * bar; the bar shows only the TITLE extra.
         */
        @JvmStatic
        fun toWebView(
            context: Context,
            title: String,
            url: String,
            header: String? = null,
            isExternalUrl: Boolean = false
        ) {
            val intent = Intent(context, MyWebActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(URL, url)
                putExtra(IS_EXTERNAL_URL, isExternalUrl)
                header?.let { putExtra(HEADER, it) }
                putExtra(COMPAT_OLD, true)
            }
            context.startActivity(intent)
        }

        /**
         * Passes no title and no COMPAT_OLD, so the page config controls the navigation bar and
         * the title.
         */
        @JvmStatic
        fun toWebView(context: Context, url: String, isExternalUrl: Boolean = false) {
            val intent = Intent(context, MyWebActivity::class.java).apply {
                putExtra(IS_EXTERNAL_URL, isExternalUrl)
                putExtra(URL, url)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMyWebBinding
    /**
     * Set from the page config; when true, a load error or timeout finishes the activity instead
     * of showing the retry layout.
     */
    private var isErrorClose = false

    //页面是否完全加载成功
    private var isPageLoaded = false

    /**
     * Posted with a 100 ms delay in initWebView and removed again in hideProgress.
     */
    private val showLoadingRunnable = Runnable { PopLoading.show(this) }

    /**
     * Posted on the WebView after the page's overtime delay; errorVisible ignores it once the page
     * has loaded.
     */
    val errorRunnable = Runnable {
        try {
            errorVisible()
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initWebView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both handled request codes read their result from extras, so a result without extras is
        // ignored.
        if (data == null || data.extras == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_REAL_AUTH -> {
                // TextUtils.equals accepts a null extra, so a missing result just skips the
                // JavaScript callback.
                if (TextUtils.equals(data.getStringExtra("result"), "1")) {
                    binding.webView.loadUrl("javascript:authSuccess()")
                }
            }
            VIDEO_RECORDER -> {
                // The extras null check above makes this !! hold.
                val path = data.extras!!.getString("local_path")
                if (!path.isNullOrEmpty()) {
                    uploadFile(arrayListOf(path), Clickable.ClickType.UPLOAD_VIDEO.action)
                }
            }
        }
    }

    private fun initView() {
        // Steps back through the WebView history first; the activity closes only when there is no
        // history left.
        binding.includeTitle.backBtn.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
        binding.includeTitle.topBarRightBtnImg.visibility = View.GONE
        binding.includeTitle.title.text = intent.getStringExtra(TITLE)
        // Retry reuses the same intent extras, so the same URL, header and page config are applied
        // again.
        binding.retryBtn.setOnClickListener {
            binding.errorLayout.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            initWebView()
        }

        binding.srlRefresh.setOnRefreshListener {
            initWebView()
        }
    }

    private fun errorVisible() {
        // Returns when binding is not set yet or the page has already loaded, so a late error or
        // timeout never covers loaded content.
        if (!this::binding.isInitialized || isPageLoaded) return
        binding.errorLayout.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        hideProgress()
        if (isErrorClose) {
            finish()
        }
    }

    private fun initWebView() {
        val header = intent.getStringExtra(HEADER)
        val url = intent.getStringExtra(URL)
        val isExternalUrl = intent.getBooleanExtra(IS_EXTERNAL_URL, false)
        // With no URL extra, nothing loads, and only the refresh spinner is reset below.
        if (url != null) {
            WebViewUtils.initWebViewSet(
                url,
                binding.webView,
                this,
                isExternalUrl,
                this,
                header,
                {
                    // 返回
                    finish()
                },
                {
                    // 进度
                    if (it == 100) {
                        hideProgress()
                    }
                },
                {
                    // 加载 error
                    if (!isPageLoaded) {
                        errorVisible()
                    }
                },
                { // 获取标题
                    // Uses the document title only while the bar is visible and still empty, so a
                    // non-empty TITLE extra is kept.
                    binding.webView.title?.let { title ->
                        if (binding.includeTitle.title.isShown && binding.includeTitle.title.text.isEmpty()) { //有导航栏，则设置成本页面的标题
                            setTitle(title)
                        }
                    }
                },
                { showNavigation, title, loadingBar, refresh, isErrorClose, overtime, navigateText ->
                    //显示导航栏
                    if (!intent.getBooleanExtra(COMPAT_OLD, false)) {
                        binding.includeTitle.root.visibility =
                            if (showNavigation) View.VISIBLE else View.GONE
                    }
                    setTitle(title.orEmpty())
                    // The loading popup appears 100 ms later. A hideProgress before then
                    // cancels it.
                    if (loadingBar) binding.root.postDelayed(showLoadingRunnable, 100)
                    binding.srlRefresh.isEnabled = refresh
                    this.isErrorClose = isErrorClose
                    // overtime is in milliseconds; for example, 5000 shows the error layout after
                    // 5 s unless onPageLoaded removes errorRunnable first.
                    if (overtime > 0) {
                        binding.webView.postDelayed(errorRunnable, overtime)
                    }
                }
            )
        }

        // Stops the swipe-refresh spinner as soon as loading is set up, not when the page
        // finishes.
        binding.srlRefresh.isRefreshing = false
    }

    fun setTitle(title: String) {
        if (intent.getBooleanExtra(COMPAT_OLD, false)) return
        binding.includeTitle.title.text = title
    }

    /**
     * 隐藏进度条
     */
    override fun hideProgress() {
        // Removing the pending runnable stops a popup that has not appeared yet; the hide is
        // posted so it runs after posts already queued on the WebView.
        binding.root.removeCallbacks(showLoadingRunnable)
        binding.webView.post {
            PopLoading.hide()
        }
    }

    override fun onPageLoaded() {
        // The flag is set before the posts, so error callbacks that run later see the page as
        // loaded.
        isPageLoaded = true
        binding.webView.post {
            //没有导航栏，隐藏状态栏
            if (!binding.includeTitle.root.isShown) {
                hideStatusBar()
            }
            hideProgress()
        }
        binding.webView.removeCallbacks(errorRunnable)
    }

    override fun loadUrl(url: String) {
        // May be called before onCreate has set binding; the post defers the load, and the
        // isFinishing check drops it once the activity is closing.
        if (this::binding.isInitialized)
            binding.webView.post {
                if (isFinishing) return@post
                binding.webView.loadUrl(url)
            }
    }

    override fun close() {
        // finish is posted on the WebView's queue instead of being called directly.
        binding.webView.post {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Tells the page about lifecycle changes; onPause sends the matching 'pause' action.
        WebViewUtils.onAppPageCallback(this, "{action:'resume'}")

    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        WebViewUtils.onAppPageCallback(this, "{action:'pause'}")
    }

    override fun finish() {
        // finish can run before binding is set; the caught exception skips WebView cleanup but
        // still finishes.
        try {
            binding.webView.removeCallbacks(errorRunnable)
            binding.webView.destroy()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the PopChatHelper store flag when the page is destroyed.
        PopChatHelper.setInStore(false)
    }

    fun uploadImage(params: String) {
        // params is JSON such as {"max_num":3,"show_camera":1}; any non-zero show_camera enables
        // the camera in the picker.
        val pa = JSONUtil.fromJSON(params, UploadImageParams::class.java)
        AppHelper.pickPhotos(this, pa.maxNum, pa.showCamera != 0, false) { items, _ ->
            if (!items.isNullOrEmpty()) {
                uploadFile(items.map { it.path }, Clickable.ClickType.UPLOAD_IMAGE.action)
            }
        }
    }

    fun uploadVideo() {
        try {
            // The recorder writes to this temp file, and onActivityResult gets the path back under
            // VIDEO_RECORDER as local_path.
            val file = File.createTempFile("recording", ".mp4", File(AppHelper.getLBVideoCachePathDir()))
            CaptureVideoActivity.start(this, file.absolutePath, VIDEO_RECORDER, "")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun uploadLog() {
        // The callback receives the path of the zipped log files, and that path is uploaded as a
        // one-item list.
        UploadLogFileHelper.getUploadLogZipPath {
            uploadFile(arrayListOf(it), Clickable.ClickType.UPLOAD_LOG.action)
        }
    }

    private fun uploadFile(files: List<String>, action: String) {
        // The popup stays up until the upload callback hides it, whatever the result.
        PopLoading.show(this)
        UploadFileUtil.newUploadTask().addFilesPathList(files).start { result ->
            if (result != null) {
                val jsonObject = JSONObject()
                val array = JSONArray()
                result.data.forEach {
                    array.put(it)
                }
                jsonObject.put("data", array)
                jsonObject.put("action", action)
                // Sends the page a payload such as {"data":[...],"action":...}, with one array
                // entry per item in result.data.
                binding.webView.loadUrl("javascript:onActionResult(${jsonObject})")
            }else if(action == Clickable.ClickType.UPLOAD_LOG.action){
                val jsonObject = JSONObject()
                jsonObject.put("action", action)
                binding.webView.loadUrl("javascript:onActionResult(${jsonObject})")
            }
            PopLoading.hide()
        }
    }

    /**
     * Gson maps the page's snake_case keys onto these fields.
     */
    data class UploadImageParams(
        @SerializedName("max_num")
        val maxNum: Int,
        @SerializedName("show_camera")
        val showCamera: Int,
    )
}
