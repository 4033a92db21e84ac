/*
 * Builds a bottom-anchored dialog that lists tappable text rows, with an optional hint above them
 * and a cancel button below. The constructor is private, so callers go through Builder, which
 * creates the dialog at once and forwards each setter, returning itself for chaining. Each row
 * carries its id in its view tag. One shared click listener dismisses the dialog and then passes
 * that id to onItemClickListener. Call setHint before addItem, because whether the first row gets
 * a divider depends on the hint already being visible.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.pelvonor.chat.refactor.R
import com.pelvonor.chatlibrary.util.ScreenUtil

class BSheetDialog private constructor(context: Context) : AppCompatDialog(context) {
    private var cancelButtonClickListener: View.OnClickListener? = null
    /**
     * Assigned in init before any row exists; addItem attaches it to every row.
     */
    private val onClickListener: View.OnClickListener
    private var onItemClickListener: ((Int) -> Unit)? = null
    private val hintView: TextView
    private val itemLayout: LinearLayout
    private val cancelButton: TextView
    /**
     * Rows are 44 dp tall and dividers 0.5 dp, both full width; these two LayoutParams objects are
     * reused for every view added.
     */
    private val itemViewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ScreenUtil.dip2px(44f)
    )
    private val lineParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ScreenUtil.dip2px(0.5f)
    )

    init {

        onClickListener = View.OnClickListener { view ->
            dismiss()
            // addItem sets each row's Int id as its tag; dismiss is called before the item
            // callback runs.
            val id: Int = view.getTag() as Int
            onItemClickListener?.invoke(id)
        }
        // Window setup runs first, then setContentView; the findViewById calls below need the
        // layout already set.
        setWindowAttributes()
        setContentView(R.layout.dialog_bsheet)
        hintView = findViewById<TextView>(R.id.hint) as TextView
        itemLayout = findViewById<LinearLayout>(R.id.itemLayout) as LinearLayout
        cancelButton = findViewById<TextView>(R.id.cancelButton) as TextView
        cancelButton.setOnClickListener { v ->
            dismiss()
            cancelButtonClickListener?.onClick(v)
        }
    }

    private fun setWindowAttributes() {
        val window: Window = window!!
        // ColorDrawable(0) is fully transparent and the decor padding is cleared, so the layout's
        // own background shows and the sheet spans the full window width.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.getDecorView().setPadding(0, 0, 0, 0)

        val layoutParams: WindowManager.LayoutParams = window.getAttributes()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setAttributes(layoutParams)

        // Pinned to the bottom and animated with the BSheetDialog style; a dim amount of 0.4
        // darkens the content behind it.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BSheetDialog)

        val dimAmount = 0.4f
        window.setDimAmount(dimAmount)
    }

    @JvmOverloads
    fun addItem(id: Int, nameResId: Int, textColor: Int = 0xff333333.toInt()) {
        addItem(id, context.getString(nameResId), textColor)
    }


    @JvmOverloads
    fun addItem(id: Int, name: CharSequence?, textColor: Int = 0xff333333.toInt()) {
        // A divider goes before every row except the first when no hint is shown. Example: with
        // the hint visible, two rows give divider, row, divider, row; without it, they give row,
        // divider, row.
        if (itemLayout.getChildCount() != 0 || hintView.getVisibility() == View.VISIBLE) {

            val view: View = View(context)
            view.setBackgroundResource(R.color.gray_line)
            itemLayout.addView(view, lineParams)
        }

        val itemView: TextView = TextView(context)
        itemView.gravity = Gravity.CENTER
        itemView.setTextColor(textColor)
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        itemView.text = name
        // The id that onClickListener reads back and passes to onItemClickListener.
        itemView.tag = id
        itemView.isFocusable = true
        itemView.isClickable = true
        itemView.setOnClickListener(onClickListener)
        itemView.setBackgroundResource(R.drawable.bsheet_dialog_item_bg)
        itemLayout.addView(itemView, itemViewParams)
    }

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setHint(hintResId: Int) {
        setHint(context.getString(hintResId))
    }

    fun setHint(hint: CharSequence) {
        hintView.setText(hint)
        // Empty text hides the hint, so the next first row gets no divider.
        hintView.setVisibility(if (hint.length == 0) View.GONE else View.VISIBLE)
    }

    fun setCancelButtonText(resId: Int) {
        setCancelButtonText(context.getString(resId))
    }

    fun setCancelButtonText(text: CharSequence) {
        cancelButton.setText(text)
    }

    fun setOnCancelButtonClickListener(onCancelButtonClickListener: View.OnClickListener?) {
        this.cancelButtonClickListener = onCancelButtonClickListener
    }

    class Builder(context: Context) {
        /**
         * One dialog per Builder, created with it; each setter changes that dialog immediately.
         */
        private val sheetDialog: BSheetDialog = BSheetDialog(context)

        /**
         * Returns that same instance on every call, so building twice gives one dialog.
         */
        fun build(): BSheetDialog {
            return sheetDialog
        }

        fun setCancelable(cancelable: Boolean): Builder {
            sheetDialog.setCancelable(cancelable)
            return this
        }

        fun addItem(id: Int, nameResId: Int): Builder {
            sheetDialog.addItem(id, nameResId)
            return this
        }

        fun addItem(id: Int, name: CharSequence?): Builder {
            sheetDialog.addItem(id, name)
            return this
        }

        fun addItem(id: Int, nameResId: Int, textColor: Int): Builder {
            sheetDialog.addItem(id, nameResId, textColor)
            return this
        }

        fun addItem(id: Int, name: CharSequence?, textColor: Int): Builder {
            sheetDialog.addItem(id, name, textColor)
            return this
        }

        fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?): Builder {
            sheetDialog.setOnItemClickListener(onItemClickListener)
            return this
        }

        fun setHint(resId: Int): Builder {
            sheetDialog.setHint(resId)
            return this
        }

        fun setHint(hint: CharSequence): Builder {
            sheetDialog.setHint(hint)
            return this
        }

        fun setCancelButtonText(resId: Int): Builder {
            sheetDialog.setCancelButtonText(resId)
            return this
        }

        fun setCancelButtonText(text: CharSequence): Builder {
            sheetDialog.setCancelButtonText(text)
            return this
        }

        fun setOnCancelButtonClickListener(onCancelButtonClickListener: View.OnClickListener?): Builder {
            sheetDialog.setOnCancelButtonClickListener(onCancelButtonClickListener)
            return this
        }
    }
}
