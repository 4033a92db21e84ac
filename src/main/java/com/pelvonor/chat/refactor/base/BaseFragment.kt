/*
 * Wraps the subclass layout in a shared container that also holds an ErrorView. It gives two
 * one-shot hooks per view creation: initView after the activity is created, and onLazyLoad on the
 * first resume. onCreateView resets both flags, so a recreated view runs both hooks again. When
 * the view is destroyed, the fragment is passed to Requester.cancelAll.
 */
package com.pelvonor.chat.refactor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.widget.ErrorView

abstract class BaseFragment : Fragment() {
    private var initView = false
    private var lazyLoaded = false
    private lateinit var baseContentLayout: FrameLayout
    var layout: View? = null
    lateinit var errorView: ErrorView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        lazyLoaded = false
        initView = false
        val layoutId = getLayoutId()
        // When layoutId is 0 or less, the default Fragment view is used, and baseContentLayout and
        // errorView stay uninitialised. Accessing errorView then throws.
        if (layoutId > 0) {
            layout = inflater.inflate(layoutId, container, false)
            // The wrapper is inflated without a parent. The subclass layout is added as a child of
            // its FrameLayout.
            val view = inflater.inflate(R.layout.base_content_container, null)
            baseContentLayout = view.findViewById<FrameLayout>(R.id.baseContentContainer)
            errorView = view.findViewById<ErrorView>(R.id.errorView)
            baseContentLayout.addView(layout)
            return view
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Requester.cancelAll(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag keeps initView to once per view, even if this callback fires again.
        if (!initView) {
            initView = true
            initView()
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, the first resume after a view is created calls onLazyLoad, and later
        // resumes skip it until the view is recreated.
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    abstract fun getLayoutId(): Int

    open fun getTitle(): String {
        return ""
    }

    open fun initView() {
    }

    open fun onLazyLoad() {
    }

    fun isLazyLoaded(): Boolean {
        return lazyLoaded
    }

    /**
     * Returns null instead of throwing when the fragment is not attached to an activity.
     */
    val activityOrNull: FragmentActivity?
        get() {
            var activity: FragmentActivity? = null
            try {
                activity = requireActivity()
            } catch (e: Throwable) {
                //do nothing
            }
            return activity
        }
}
