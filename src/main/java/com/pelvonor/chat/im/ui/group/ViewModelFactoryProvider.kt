/*
 * Exposes the activity's default view-model factory through an extension function.
 */
package com.pelvonor.chat.im.ui.group

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun ComponentActivity.ViewModelFactoryProvider(): ViewModelProvider.Factory = defaultViewModelProviderFactory
