/*
 * Lets a TextView register a KtxTextWatcher configured through a builder lambda.
 */
package com.pelvonor.chat.utils

import android.widget.TextView

inline fun TextView.textWatcher(watcher: KtxTextWatcher.() -> Unit) {
    addTextChangedListener(KtxTextWatcher().apply { watcher() })
}
