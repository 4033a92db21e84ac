/*
 * Overlays a container that shows one of three status layouts (loading, empty or error) or is
 * hidden again. Each show call inflates a fresh layout and looks up its child views. It then
 * applies any text, icon and retry settings from the ErrorViewBuilder passed to config, and
 * replaces whatever the container held. Every show and hide call goes through errorViewContainer,
 * which is looked up in onFinishInflate. A config call takes effect only for layouts inflated
 * after it.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.constants.ErrorState

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Optional settings; while null, the inflated layouts keep their default text and icons.
     */
    private var builder: ErrorViewBuilder? = null

    /**
     * 加载中视图
     */
    private var loadingLayoutId = R.layout.default_loading_layout
    private lateinit var ivLoading : ImageView
    private lateinit var tvLoadingTip: TextView


    /**
     * 空白视图
     */
    private val emptyLayoutId = R.layout.default_empty_layout
    private lateinit var ivEmptyIcon: ImageView
    private lateinit var tvEmptyTip: TextView

    /**
     * 错误视图
     */
    private val errorLayoutId = R.layout.default_error_layout
    private lateinit var ivError: ImageView
    private lateinit var tvErrorTip: TextView
    private lateinit var tvErrorSubTop: TextView
    private lateinit var btnRetry: Button

    private var clickListener: ((View) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.error_layout, this, true)
    }

    private lateinit var errorViewContainer: FrameLayout
    override fun onFinishInflate() {
        super.onFinishInflate()
        errorViewContainer = findViewById(R.id.errorViewContainer)

    }

    /**
     * Maps a state to the matching show method; for LOADING the stored listener is cleared
     * afterwards, and any other state leaves the view unchanged.
     */
    private fun showStatusView(state: ErrorState, action: ((View) -> Unit)? = null) {
        clickListener = action
        when (state) {
            ErrorState.LOADING -> {
                showLoadingView()
                clickListener = null
            }
            ErrorState.ERROR -> {
                showErrorView()
            }
            ErrorState.EMPTY -> {
                showEmptyView()
            }
            else -> {
                // nothing
            }
        }

    }

    /**
     * Inflates a new copy of the requested layout on every call, binds its children to the
     * matching lateinit fields, applies the builder settings, then swaps it in. The fields for a
     * layout stay uninitialised until that layout has been shown once.
     */
    private fun switchStatusView(layoutId: Int, action: ((View) -> Unit)? = null) {
        errorViewContainer.visibility = VISIBLE
        // Inflated with no parent, so it is attached only by the later addView.
        val statusView = inflate(context, layoutId, null)
        when (layoutId) {
            loadingLayoutId -> {
                ivLoading = statusView.findViewById<ImageView>(R.id.ivLoading)
                tvLoadingTip = statusView.findViewById<TextView>(R.id.tvLoadingTip)
                builder?.let { builder ->
                    setTip(tvLoadingTip, builder.loadingTip)
                }
            }
            emptyLayoutId -> {
                ivEmptyIcon = statusView.findViewById<ImageView>(R.id.ivEmptyIcon)
                tvEmptyTip = statusView.findViewById<TextView>(R.id.tvEmptyTip)
                builder?.let { builder ->
                    setTip(tvEmptyTip, builder.loadingTip)
                    setIcon(ivEmptyIcon, builder.emptyIcon)
                }

            }
            errorLayoutId -> {
                ivError = statusView.findViewById<ImageView>(R.id.ivErrorIcon)
                tvErrorTip = statusView.findViewById<TextView>(R.id.tvErrorTip)
                tvErrorSubTop = statusView.findViewById<TextView>(R.id.tvErrorTipSubtitle)
                btnRetry = statusView.findViewById<Button>(R.id.btnErrorRetry)
                // The action passed to showErrorView becomes the retry handler; setRetry replaces
                // it when retry is enabled and the builder supplies its own listener.
                btnRetry.setOnClickListener { v ->
                    action?.invoke(v)
                }
                builder?.let { builder ->
                    setTip(tvErrorTip, builder.errorTip)
                    setTip(tvErrorSubTop, builder.errorSubTip)
                    setIcon(ivError, builder.errorIcon)
                    setRetry(
                        btnRetry,
                        builder.isShowErrorRetry,
                        builder.errorRetryText,
                        builder.errorRetryClickListener
                    )
                }
            }
        }
        switchStatusView(statusView)
    }

    /**
     * With showErrorRetry false, nothing changes, so the button keeps its layout label and the
     * listener set in switchStatusView; an empty text also keeps the layout label.
     */
    private fun setRetry(
        btnRetry: Button,
        showErrorRetry: Boolean,
        errorRetryText: String?,
        errorRetryClickListener: OnClickListener?
    ) {
        if (showErrorRetry) {
            if (!TextUtils.isEmpty(errorRetryText)) {
                btnRetry.text = errorRetryText
            }
            if (null != errorRetryClickListener) {
                btnRetry.setOnClickListener(errorRetryClickListener)
            }
        }
    }

    /**
     * A null or empty tip leaves the layout's default text in place.
     */
    private fun setTip(tvLoadingTip: TextView, errorTip: String?) {
        if (!TextUtils.isEmpty(errorTip)) {
            tvLoadingTip.text = errorTip
        }
    }

    /**
     * Clearing first keeps at most one status layout in the container.
     */
    private fun switchStatusView(statusView: View) {
        errorViewContainer.removeAllViews()
        errorViewContainer.addView(statusView)
    }

    /**
     * Values of zero or below are skipped, leaving the layout's default image.
     */
    private fun setIcon(ivError: ImageView, errorIcon: Int) {
        if (errorIcon > 0) {
            ivError.setImageResource(errorIcon)
        }
    }


    /**
     * 隐藏视图
     */
    fun hide() {
        // Drops the current status layout as well as hiding it, so the next show call starts from
        // an empty container.
        errorViewContainer.removeAllViews()
        errorViewContainer.visibility = GONE
    }

    /**
     * 显示加载中
     */
    @JvmOverloads
    fun showLoadingView(action: ((View) -> Unit)? = null) {
        switchStatusView(loadingLayoutId, action)
    }


    /**
     * 显示空白视图
     */
    @JvmOverloads
    fun showEmptyView(action: ((View) -> Unit)? = null) {
        switchStatusView(emptyLayoutId, action)
    }

    /**
     * 显示错误视图
     */
    @JvmOverloads
    fun showErrorView(action: ((View) -> Unit)? = null) {
        switchStatusView(errorLayoutId, action)
    }

    /**
     * 提供外部配置
     */
    fun config(builder: ErrorViewBuilder) {
        // Only stored here; the settings are applied when switchStatusView inflates the next
        // layout.
        this.builder = builder
    }

}
