/*
 * Holds a list of plain strings under the field list.
 */
package com.pelvonor.chat.modules.index

data class IndexLiveNews(val list: List<String>)
