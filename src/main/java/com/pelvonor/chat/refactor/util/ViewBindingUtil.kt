package com.pelvonor.chat.refactor.util

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 通过泛型参数中的ViewBinding类创建绑定
 */
object ViewBindingUtil {

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB {
        var clazz: Class<*>? = genericOwner.javaClass
        while (clazz != null) {
            (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                    return it.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("no ViewBinding type argument in ${genericOwner.javaClass.name}")
    }
}
