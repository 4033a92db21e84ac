/*
 * Hosts every subclass screen inside a shared app-bar layout. onCreate inflates the bar binding
 * and installs it through the superclass setContentView. Every setContentView and addContentView
 * override then sends the subclass's views into the bar's content FrameLayout, so the bar itself
 * stays in place. Titles are copied into the bar's title view, fragments are swapped into the same
 * container, and an optional extra button sits at the bar's end. initView attaches the back
 * button's listener and press effect, and onDestroy removes the press effect.
 */
package com.pelvonor.chat.refactor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.ActivityAppBarRefactorBinding
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.ScreenUtil

abstract class AppBarActivity : RootActivity() {
    private lateinit var binding: ActivityAppBarRefactorBinding

    private val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.backButton -> {
                    onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppBarRefactorBinding.inflate(layoutInflater)
        // Calls super on purpose: the overridden setContentView would try to put the bar root
        // inside its own contentLayout.
        super.setContentView(binding.root)
        setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.DARK)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        PressEffectUtil.removePressEffect(binding.backButton)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent drops the XML root's layout params, so the view gets the
        // match-parent params applied in addContentView.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false))
    }

    /**
     * The supplied params are ignored, so content always fills the container.
     */
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        setContentView(view)
    }

    override fun setContentView(view: View) {
        // Clearing first makes repeated calls replace the content, while a direct addContentView
        // call appends.
        binding.contentLayout.removeAllViews()
        addContentView(view, null)
    }

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view != null) {
            // Both -1 values mean MATCH_PARENT.
            binding.contentLayout.addView(view, FrameLayout.LayoutParams(-1, -1))
        }
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.activityTitle.text = title
    }

    override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    /**
     * Targets the same contentLayout id that setContentView fills, and commit() applies the change
     * later rather than at once.
     */
    protected override fun setFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().replace(R.id.contentLayout, fragment).commit()
    }

    fun getDefaultContentView(): FrameLayout {
        return binding.contentLayout
    }

    /**
     * The button is 40 by 44 dp converted to pixels, and its image is centred without scaling.
     * Each call replaces any earlier extra button.
     */
    fun setExtraButton(resId: Int, clickListener: (View) -> Unit) {
        val imageView = ImageView(this)
        imageView.layoutParams =
            ConstraintLayout.LayoutParams(ScreenUtil.dp2px(40), ScreenUtil.dp2px(44))
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(resId)
        imageView.onClick { clickListener(it) }
        setExtraButtonLayout(imageView)
    }

    /**
     * Pinning both top and bottom to the parent centres the view vertically, and endToEnd places
     * it at the bar's end.
     */
    open fun setExtraButtonLayout(view: View) {
        binding.extraButtonLayout.removeAllViews()
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.extraButtonLayout.addView(view, params)
    }

    private fun initView() {
        (binding.activityTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtil.getStatusBarHeight()
        binding.backButton.setOnClickListener(onClickListener)
        PressEffectUtil.addPressEffect(binding.backButton)
    }
}
