package com.pelvonor.chat.im.util

import androidx.lifecycle.LiveData

/**
 * 值固定为 null 的 LiveData，用于 switchMap 无数据时
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
