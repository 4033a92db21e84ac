/*
 * Base screen for the app's activities. Before the super call, onCreate sets the window flags, the
 * status bar style and the display mode. It then installs a root layout, records the real screen
 * height and plays a slide-in transition; finish plays the matching slide-out. A scene-transition
 * launch stores one callback, which is called once from either onActivityResult or
 * onActivityReenter and blocks further launches until then. A postponed enter transition is
 * tracked by a flag, so an 800 ms fallback can start it if nothing else does, and on API 26
 * translucent or floating windows ignore requested orientation changes.
 */
package com.pelvonor.chat.refactor.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.util.ScreenUtil
import kotlinx.coroutines.delay
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

abstract class RootActivity : SwipeBackActivity() {

    companion object {

        private const val HAS_ANIMATION = "hasAnimation"

        const val RESULT_REENTER = -2
    }

    enum class StatusBarIconAndTextStyle { LIGHT, DARK }


    /**
     * Set once in onCreate; while it is true, setRequestedOrientation drops every request.
     */
    private var needFixAndroidOreoOrientationBug = false


    /**
     * Physical display height in pixels, taken from getRealSize; it is 0 until onCreate runs.
     */
    var screenHeight = 0
        private set

    /**
     * Null until initStatusBar runs, so hideStatusBar and showStatusBar do nothing before then.
     */
    private var statusBarSpace: View? = null


    /**
     * onCreate reads this while playing the enter animation, so a change only affects that
     * animation if it is made before super.onCreate; finish reads it at the time of the call.
     */
    private var animationEnable = true

    /**
     * Non-null only between a scene-transition launch and the first result or reenter. While it is
     * set, both startActivityForResult and further scene launches are ignored.
     */
    private var reenterCallback: ((activity: RootActivity, resultCode: Int, data: Intent?, isReenter: Boolean) -> Unit)? =
        null

    /**
     * True after postponeEnterTransition until startPostponedEnterTransition, so the delayed
     * fallback starts the transition at most once.
     */
    private var isEnterPostponed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Decided before super.onCreate, so the flag is already in place for any
        // setRequestedOrientation call made during creation.
        needFixAndroidOreoOrientationBug = needFixAndroidOreoOrientationBug()
        if (needFixAndroidOreoOrientationBug)
            fixAndroidOreoOrientation()

        setMaxAspect()
        setWindowAttributes()
        super.onCreate(savedInstanceState)
        // Calls the base implementation directly, bypassing any subclass override of
        // setContentView.
        super.setContentView(R.layout.activity_root_refactor)

        Point().apply {
            windowManager.defaultDisplay.getRealSize(this)
            screenHeight = y
        }

        // 0 selects the enter pair: slide in from the right, or no animation when animations are
        // disabled.
        setActivityAnimation(0)
        delayStartPostponedEnterTransition()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that delayStartPostponedEnterTransition reads the
        // HAS_ANIMATION extra of the new intent.
        setIntent(intent)
        delayStartPostponedEnterTransition()
    }


    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit pair replaces the default close animation.
        setActivityAnimation(1)
    }


    override fun onDestroy() {
        super.onDestroy()
        Requester.cancelAll(this)
        // Drops the callback so the destroyed activity no longer holds it.
        reenterCallback = null
    }


    protected open fun initStatusBar() {
        // Width -1 is MATCH_PARENT, and the height equals the status bar height, making the view a
        // spacer for the transparent status bar.
        statusBarSpace = View(this).apply { layoutParams = LinearLayout.LayoutParams(-1, ScreenUtil.getStatusBarHeight()) }
    }


    open fun hideStatusBar() {
        statusBarSpace?.visibility = View.GONE
    }


    open fun showStatusBar() {
        statusBarSpace?.visibility = View.VISIBLE
    }


    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On the affected API 26 windows every request is dropped, so the orientation stays
        // unspecified.
        if (!needFixAndroidOreoOrientationBug)
            super.setRequestedOrientation(requestedOrientation)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fires once with isReenter false, then clears the callback so a new launch is allowed.
        reenterCallback?.let {
            it(this, resultCode, data, false)
            reenterCallback = null
        }
    }


    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        reenterCallback?.let {
            it(this, resultCode, data, true)
            reenterCallback = null
            // After the reenter callback, this starts the enter transition after 800 ms if it is
            // still postponed.
            launchWithMainDispatcher {
                delay(800)
                if (isEnterPostponed)
                    startPostponedEnterTransition()
            }
        }
    }


    override fun postponeEnterTransition() {
        isEnterPostponed = true
        super.postponeEnterTransition()
    }


    override fun startPostponedEnterTransition() {
        isEnterPostponed = false
        super.startPostponedEnterTransition()
    }


    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // While a scene-transition launch is pending, plain launches are silently dropped.
        if (reenterCallback == null)
            super.startActivityForResult(intent, requestCode, options)
    }


    fun sceneTransitionAnimationStartActivity(intent: Intent, options: Bundle, reenterCallback: (activity: RootActivity, resultCode: Int, data: Intent?, isReenter: Boolean) -> Unit) {
        // Delegates with a fixed request code of 65535; the caller gets the result only through
        // the callback.
        sceneTransitionAnimationStartActivityForResult(intent, 65535, options, reenterCallback)
    }


    fun sceneTransitionAnimationStartActivityForResult(intent: Intent, requestCode: Int, options: Bundle, reenterCallback: (activity: RootActivity, resultCode: Int, data: Intent?, isReenter: Boolean) -> Unit) {
        // Only one scene-transition launch can be pending; a second call while one waits does
        // nothing, and its callback is never called.
        if (this.reenterCallback == null) {
            this.reenterCallback = reenterCallback
            // Marks the started activity so that its own delayStartPostponedEnterTransition
            // schedules the fallback.
            intent.putExtra(HAS_ANIMATION, true)
            // Calls super so this class's override, which would now see reenterCallback set, does
            // not drop the launch.
            super.startActivityForResult(intent, requestCode, options)
        }
    }


    protected open fun setFragment(fragment: BaseFragment) {
        // Does nothing when the current layout has no contentLayout container.
        if (findViewById<View?>(R.id.contentLayout) != null)
            supportFragmentManager.beginTransaction().replace(R.id.contentLayout, fragment).commit()
    }


    protected open fun setWindowAttributes() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets the content draw under the status bar, which is made transparent below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.LIGHT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.run {
                windowManager.defaultDisplay.run {
                    // Picks the supported mode with the highest refresh rate. For example, modes
                    // at 60 and 120 Hz sort to [60, 120], so the 120 Hz mode id is requested; with
                    // a single mode, that mode is used.
                    supportedModes.let { modes ->
                        if (modes.size > 1)
                            modes.sortWith(Comparator { left, right -> left.refreshRate.compareTo(right.refreshRate) })
                        attributes.run {
                            preferredDisplayModeId = modes.last().modeId
                            // Reassigning the attributes is what applies the new preferred mode to
                            // the window.
                            window.attributes = this
                        }
                    }
                }
            }
        }
    }


    /**
     * 设置状态栏文字和虚拟按键图标的样式
     */
    protected fun setStatusBarIconAndTextStyle(style: RootActivity.StatusBarIconAndTextStyle) {
        val decorView = window.decorView
        if (StatusBarIconAndTextStyle.DARK == style) {
            // Dark style gives a white navigation bar and, from API 23, dark status bar icons.
            window.navigationBarColor = 0xffffffff.toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            window.navigationBarColor = 0xFF151515.toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clears the light-status-bar bit only when it is set, because xor on an unset bit
                // would turn it on.
                if (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
                    decorView.systemUiVisibility = decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }


    protected open fun setAnimationEnable(enable: Boolean) {
        // Takes effect on the next setActivityAnimation call, made from onCreate or finish.
        this.animationEnable = enable
    }


    private fun setMaxAspect() {
        // Any failure of the lookup is swallowed; if the app info or its metadata bundle is
        // missing, nothing is changed.
        runCatching { packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA) }
            .getOrNull()?.metaData?.putString("android.max_aspect", "2.1")
    }


    private fun fixAndroidOreoOrientation() {
        runCatching {
            // Reads the private mActivityInfo field of Activity by reflection and resets its
            // orientation to unspecified; any reflection failure is ignored.
            Activity::class.java.getDeclaredField("mActivityInfo").apply {
                isAccessible = true
                (get(this@RootActivity) as? ActivityInfo)?.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }


    private fun needFixAndroidOreoOrientationBug(): Boolean {
        // Checks only API 26. It asks the hidden isTranslucentOrFloating about this theme's Window
        // attributes and treats any reflection failure as false.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            runCatching {
                val typedArray = obtainStyledAttributes(Class.forName("com.android.internal.R\$styleable").run { getField("Window").get(null) as IntArray })
                ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java).run {
                    isAccessible = true
                    (invoke(null, typedArray) as? Boolean ?: false).also { typedArray.recycle() }
                }
            }.getOrElse { false }
        else false
    }


    private fun delayStartPostponedEnterTransition() {
        // Only activities started through the scene-transition methods carry this extra.
        if (intent?.getBooleanExtra(HAS_ANIMATION, false) == true)
            launchWithMainDispatcher {
                delay(800)
                if (isEnterPostponed)
                    startPostponedEnterTransition()
            }
    }


    private fun setActivityAnimation(flag: Int) {
        // 0 selects the enter pair; any other value selects the exit pair, which slides out to the
        // right.
        if (flag == 0) {
            if (animationEnable)
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no)
            else
                overridePendingTransition(0, 0)
        } else {
            if (animationEnable)
                overridePendingTransition(R.anim.anim_no, R.anim.slide_out_right)
            else
                overridePendingTransition(0, 0)
        }
    }


}
