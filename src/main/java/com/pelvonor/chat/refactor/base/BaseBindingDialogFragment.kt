/*
 * Inflates the generic view binding in onCreateDialog before calling super, because the base class
 * then calls getRootView, which reads binding. onDestroyView clears it.
 */
package com.pelvonor.chat.refactor.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelvonor.chat.refactor.util.ViewBindingUtil

abstract class BaseBindingDialogFragment<VB : ViewBinding> : BaseDialogFragment() {
    private var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Throws if called before onCreateDialog or after onDestroyView.
     */
    override fun getRootView(): View = binding.root
}
