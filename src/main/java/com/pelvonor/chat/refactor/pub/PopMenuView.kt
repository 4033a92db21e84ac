/*
 * Builds and shows a full-width menu dialog anchored to the bottom of the screen. Callers queue
 * items through the addMenu overloads, and show turns each queued item into a TextView stacked in
 * the dialog's LinearLayout, with divider Views between the rows. The overloads chain toward the
 * seven-argument version, filling each omitted argument from the current instance field, so
 * styling setters must run before addMenu to affect the items it adds. The shared instance, the
 * item list and the dialog act as one piece of state: closing or dismissing while the Activity is
 * not finishing clears the list, drops the dialog and discards the shared instance, so the next
 * instance access starts an empty menu.
 */
package com.pelvonor.chat.refactor.pub

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.util.ScreenUtil

class PopMenuView {
    /**
     * The instance getter does not reset this flag, so it lasts until the shared instance is
     * discarded; show reads it to append a cancel row after the caller's items.
     */
    private var hasCancelItem: Boolean = false
    fun setHasCancelItem(hasCancelItem: Boolean) {
        this.hasCancelItem = hasCancelItem
    }

    fun setTextColor(textColor: Int): PopMenuView {
        this.textColor = textColor
        return this
    }

    fun setBgColor(bgColor: Int): PopMenuView {
        this.bgColor = bgColor
        return this
    }

    fun setLineColor(lineColor: Int): PopMenuView {
        this.lineColor = lineColor
        return this
    }

    /**
     * Its property defaults read the outer fields when the item is constructed, so each item keeps
     * the styling that was current when addMenu ran.
     */
    inner class MenuItem {
        var name: String? = null
        var event: View.OnClickListener? = null
        var lyoutMargin: Int = 1
        /**
         * This default is kept whenever addMenu receives a textColor of 0.
         */
        var text_color: Int = textColor
        var text_Size = textSize
        /**
         * A value of 0 leaves the row's TextView without a background color.
         */
        var bg_color = 0
        var itemHeight = this@PopMenuView.itemHeight
        var gravity = this@PopMenuView.gravity

    }

    /**
     * Colors are resource IDs, which show resolves through getResources().getColor, not ARGB
     * values.
     */
    private var textColor: Int = R.color.black//menu text color
    private var bgColor: Int = R.color.white//menu background color
    private var lineColor = R.color.black9
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var layoutmargin = 1//layout margin line
    private var textSize = 16
    /**
     * A directly constructed menu starts at 48dp, while the instance getter sets 56dp.
     */
    private var itemHeight = ScreenUtil.dp2px(48)
    private var gravity = Gravity.CENTER
    private val menuArr: MutableList<MenuItem> = ArrayList<MenuItem>()
    private var win: Dialog? = null

    companion object {
        private var _instance: PopMenuView? = null
        /**
         * Every read resets the styling fields, even on an existing object, so setters must be
         * chained after the read they should affect; the item list, the cancel flag, the dismiss
         * listener and the dialog are not reset.
         */
        val instance: PopMenuView
            get() {
                if (_instance == null) {
                    _instance = PopMenuView()
                }
                _instance!!.textColor = R.color.black
                _instance!!.bgColor = R.color.white
                _instance!!.lineColor = R.color.gray_f7
                _instance!!.layoutmargin = 1
                _instance!!.textSize = 16
                _instance!!.itemHeight = ScreenUtil.dp2px(56)
                _instance!!.gravity = Gravity.CENTER
                return _instance!!
            }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): PopMenuView {
        onDismissListener = listener
        return this
    }

    fun addMenu(menuName: String?, clickListener: View.OnClickListener?): PopMenuView {
        return addMenu(textColor, menuName, clickListener)
    }

    fun addMenu(
        textColor: Int,
        menuName: String?,
        clickListener: View.OnClickListener?
    ): PopMenuView {
        return addMenu(layoutmargin, textColor, menuName, clickListener)
    }

    fun addMenu(
        layoutmargin: Int,
        textColor: Int,
        menuName: String?,
        clickListener: View.OnClickListener?
    ): PopMenuView {
        return addMenu(textSize, layoutmargin, textColor, menuName, clickListener)
    }

    fun addMenu(
        textSize: Int,
        layoutmargin: Int,
        textColor: Int,
        menuName: String?,
        clickListener: View.OnClickListener?
    ): PopMenuView {
        return addMenu(
            itemHeight,
            textSize,
            layoutmargin,
            textColor,
            menuName,
            clickListener
        )
    }

    fun addMenu(
        itemHeight: Int,
        textSize: Int,
        layoutmargin: Int,
        textColor: Int,
        menuName: String?,
        clickListener: View.OnClickListener?
    ): PopMenuView {
        return addMenu(
            gravity,
            itemHeight,
            textSize,
            layoutmargin,
            textColor,
            menuName,
            clickListener
        )
    }

    /**
     * This resolves to the four-argument overload, so 8dp becomes layoutmargin, which is the
     * height of the divider drawn above the cancel row; the empty listener means a tap only closes
     * the menu.
     */
    fun addCancelItem(context: Context?) {
        addMenu(
            ScreenUtil.dp2px(8),
            R.color.gray_3,
            context!!.getResources().getString(R.string.cancel)
        ) { }
    }

    fun addMenu(
        gravity: Int,
        itemHeight: Int,
        textSize: Int,
        layoutmargin: Int,
        textColor: Int,
        menuName: String?,
        clickListener: View.OnClickListener?
    ): PopMenuView {
        // Adding while a dialog built for a non-finishing Activity exists dismisses it and drops
        // every queued item, so the next show builds a new dialog from this item onward.
        if (win != null && win!!.context is Activity) {
            val activity: Activity = win!!.context as Activity
            val destroy: Boolean = activity.isFinishing
            if (!destroy) {
                win!!.dismiss()
                win = null
                menuArr.clear()
            }
        }
        // A null name or listener adds nothing, but the call still returns this for chaining.
        if (menuName != null && clickListener != null) {
            val item = MenuItem()
            item.name = menuName
            item.event = clickListener
            item.lyoutMargin = layoutmargin
            // Zero means no explicit color, so the item keeps its default taken from the outer
            // textColor.
            if (textColor != 0) {
                item.text_color = textColor
            }
            item.text_Size = textSize
            item.itemHeight = itemHeight
            item.gravity = gravity
            menuArr.add(item)
        }
        return this
    }

    /**
     * Views are built only when no dialog exists, so a second show on the same dialog reuses the
     * rows built earlier, even if items were added since.
     */
    fun show(context: Context?) {
        if (win == null) {
            win = Dialog(context!!, R.style.PopMenu)
            win!!.setContentView(R.layout.customview_popmenu_view)
            val mWindow: Window? = win!!.window
            if (mWindow != null) {
                val attrParams: WindowManager.LayoutParams = mWindow.attributes
                attrParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                attrParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attrParams.gravity = Gravity.BOTTOM
                mWindow.setAttributes(attrParams)
                mWindow.setWindowAnimations(R.style.beautyDialogAnim)
            }
            val layout: LinearLayout =
                win!!.findViewById(R.id.relative_invite) as LinearLayout
            layout.setBackgroundResource(R.drawable.shape_pop_menu_bg)
            val myGrad: GradientDrawable = layout.background as GradientDrawable
            myGrad.setColor(context.getResources().getColor(bgColor))
            //add cancel Item
            if (hasCancelItem) {
                // Appending here, after all caller items, makes the cancel row the last entry,
                // which the divider check below relies on.
                addCancelItem(context)
            }
            // i is the 1-based position of the current item, compared against menuArr.size to find
            // the last row.
            var i = 0
            for (menu in menuArr) {
                i++
                var view: View
                val backItem: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menu.itemHeight)
                val menuItem: TextView = TextView(context)
                menuItem.setLayoutParams(backItem)
                menuItem.gravity = menu.gravity
                menuItem.text = menu.name
                menuItem.textSize = menu.text_Size.toFloat()
                menuItem.setTextColor(context.getResources().getColor(menu.text_color))
                if (menu.bg_color != 0) {
                    menuItem.setBackgroundColor(context.getResources().getColor(menu.bg_color))
                }
                // close runs before the item's listener and clears the list and the shared
                // instance, so a listener that reads instance gets a new, empty menu.
                menuItem.setOnClickListener(View.OnClickListener { v ->
                    close(context)
                    menu.event!!.onClick(v)
                })
                // the last item is the cancel item, separated by a divider above it
                if (hasCancelItem && i == menuArr.size) {
                    val viewBackItem: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, menu.lyoutMargin
                        )
                    view = View(context)
                    view.setLayoutParams(viewBackItem)
                    view.setBackgroundColor(context.getResources().getColor(lineColor))
                    layout.addView(view)
                }
                layout.addView(menuItem)
                // Every row except the last is followed by a divider whose height is that row's
                // lyoutMargin.
                if (i < menuArr.size) {
                    val viewBackItem: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, menu.lyoutMargin
                        )
                    view = View(context)
                    view.setLayoutParams(viewBackItem)
                    view.setBackgroundColor(context.getResources().getColor(lineColor))
                    layout.addView(view)
                }
            }
        }
        // The listener is set again on every show; it resets the shared state only for a
        // non-finishing Activity, then always forwards to the caller's listener.
        win!!.setOnDismissListener { dialog ->
            if (context is Activity) {
                val activity: Activity = context
                val destroy: Boolean = activity.isFinishing
                if (!destroy) {
                    menuArr.clear()
                    if (win != null) {
                        win = null
                    }
                    _instance = null
                }
            }
            if (onDismissListener != null)
                onDismissListener!!.onDismiss(dialog)
        }
        // This check runs only after the dialog has been built, so it just prevents showing.
        if (context == null)
            return
        // A context that is not an Activity never shows the dialog, and the dialog is shown only
        // when it is not already showing and the Activity is neither finishing nor destroyed.
        if (context is Activity) {
            if ((!win!!.isShowing)) {
                val activity: Activity = context
                val destroy: Boolean = activity.isFinishing
                val actDestroy: Boolean
                actDestroy = activity.isDestroyed
                if ((!destroy && !actDestroy)) {
                    win!!.show()
                }
            }
        }
    }

    /**
     * Does nothing for a null or non-Activity context or a finishing Activity; otherwise it clears
     * the items, dismisses a showing dialog and discards the shared instance.
     */
    fun close(context: Context?) {
        if (context == null)
            return
        if (context is Activity) {
            val activity: Activity = context
            val destroy: Boolean = activity.isFinishing
            if ((!destroy)) {
                if (menuArr != null)
                    menuArr.clear()
                if (win != null && win!!.isShowing) {
                    win!!.dismiss()
                    win = null
                }
                _instance = null
            }
        }
    }
}
