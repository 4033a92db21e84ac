package com.pelvonor.chat.refactor.widget.recyclerview2

/**
 * RecyclerView2的加载状态
 */
enum class LoadStatus {
    STATUS_NORMAL, STATUS_REFRESHING, STATUS_LOADING_MORE, STATUS_NO_MORE_DATA, STATUS_LOAD_FAILED
}
