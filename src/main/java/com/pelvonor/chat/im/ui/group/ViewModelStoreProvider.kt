/*
 * Exposes the activity's ViewModelStore through an extension function.
 */
package com.pelvonor.chat.im.ui.group

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun ComponentActivity.ViewModelStoreProvider(): ViewModelStore = viewModelStore
