/*
 * Subclasses must assign bindingValue in initBinding. onCreateView returns that binding's root,
 * initView runs once the view exists, and onDestroyView clears the binding.
 */
package com.pelvonor.chat.refactor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {
    var bindingValue: T? = null

    /**
     * The `!!` throws when the view has not been created yet or has already been destroyed.
     */
    val binding: T
        get() = bindingValue!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingValue = null
    }

    /**
     * Must set bindingValue, or onCreateView fails on binding.root.
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    abstract fun initView()
}
