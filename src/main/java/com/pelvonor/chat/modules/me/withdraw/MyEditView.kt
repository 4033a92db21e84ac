/*
 * A labelled single-line input row used on the withdrawal screens. Its label, hint, text, length
 * limit, read-only state and right-side text come from XML attributes, or from the matching
 * setters. Text changes are forwarded to the optional onTextChange callback. inputText gives the
 * entered value with all spaces removed, so text grouped by autoBlank reads as plain digits.
 */
package com.pelvonor.chat.modules.me.withdraw

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.LayoutMyEditviewBinding

class MyEditView : LinearLayout, TextWatcher {
    private val binding: LayoutMyEditviewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutMyEditviewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        if (attrs != null) {
            // Attributes are read by raw index, so these numbers must follow the attribute order
            // of R.styleable.MyEditView. A missing length defaults to 100.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditView)
            val hasNoEdit = typedArray.getBoolean(4, false)
            setNoEdit(hasNoEdit)
            val text = typedArray.getString(1)
            setText(text)
            val hint = typedArray.getString(0)
            setHint(hint)
            val name = typedArray.getString(3)
            setName(name)
            val isShowRight = typedArray.getBoolean(6, false)
            setShowRight(isShowRight)
            val rightText = typedArray.getString(5)
            setRightText(rightText)
            val length = typedArray.getInt(2, 100)
            setInputLength(length)
            typedArray.recycle()
        }
        // Registered after the attributes are applied, so the initial setText is not forwarded.
        binding.etInput.addTextChangedListener(this)
    }

    val inputText: String
        get() = binding.etInput.getText().toString().replace(" ", "")
    val input: EditText
        get() = binding.etInput

    fun setInputLength(length: Int) {
        // Replaces every existing filter, including any set by setNameInputType.
        binding.etInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(length)))
    }

    fun setNoEdit(hasNoEdit: Boolean) {
        // Read-only mode both shows the tvNoEdit view and disables the EditText.
        binding.tvNoEdit.setVisibility(if (hasNoEdit) View.VISIBLE else View.GONE)
        binding.etInput.setEnabled(!hasNoEdit)
    }

    fun setText(text: String?) {
        binding.etInput.setText(text)
    }

    fun setHint(hint: String?) {
        binding.etInput.setHint(hint)
    }

    fun setName(name: String?) {
        binding.tvName.setText(name)
    }

    fun setShowRight(isShow: Boolean) {
        binding.tvRight.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    fun setRightText(text: String?) {
        binding.tvRight.setText(text)
    }

    val rightText: TextView
        get() = binding.tvRight

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // A null sequence is forwarded as the string "null", since Kotlin's toString on null
        // returns that.
        if (onTextChange != null) onTextChange!!.onTextChange(sequence.toString(), start, lengthBefore, lengthAfter)
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    var onTextChange: OnTextChange? = null
}
