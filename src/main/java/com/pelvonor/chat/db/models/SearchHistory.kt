package com.pelvonor.chat.db.models

/**
 * 一条搜索历史
 */
data class SearchHistory(var name: String? = null)
