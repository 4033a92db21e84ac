/*
 * Bound reference over IndexNearByFragment3.binding. Get and set act on the receiver fragment, and
 * set accepts only a FragmentIndexNearBy3Binding, throwing ClassCastException otherwise.
 */
package com.pelvonor.chat.modules.index

import com.pelvonor.chat.databinding.FragmentIndexNearBy3Binding
import kotlin.jvm.internal.MutablePropertyReference0Impl

class RunnableBindingRef(fragment: IndexNearByFragment3) : MutablePropertyReference0Impl(
    fragment, IndexNearByFragment3::class.java, "binding",
    "getBinding()Lcom/pelvonor/chat/databinding/FragmentIndexNearBy3Binding;", 0
) {
    override fun get(): kotlin.Any? {
        return (receiver as IndexNearByFragment3).binding
    }

    override fun set(value: kotlin.Any?) {
        (receiver as IndexNearByFragment3).binding = value as FragmentIndexNearBy3Binding
    }
}
