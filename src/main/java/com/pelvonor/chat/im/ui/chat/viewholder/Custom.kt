/*
 * Carries optional action, title, color and params values, and Gson reads params through
 * RawStringJsonAdapter.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import com.google.gson.annotations.JsonAdapter
import com.pelvonor.chat.refactor.util.RawStringJsonAdapter

class Custom(
    val action: String? = null,
    val title: String? = null,
    val color: String? = null,
    @JsonAdapter(RawStringJsonAdapter::class)
    val params: String? = null
)
