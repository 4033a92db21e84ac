package com.pelvonor.chat.refactor.constants

/**
 * ErrorView显示的状态
 */
enum class ErrorState {
    LOADING, EMPTY, ERROR
}
