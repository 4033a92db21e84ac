/*
 * When a preloaded asset arrives, unzips its local file into the fragment's effect directory on an
 * IO task, then sets the fragment's videoEffect on the main thread, so it is set only after
 * extraction ends. A null asset is ignored.
 */
package com.pelvonor.chat.modules.index.dating

import com.pelvonor.chat.refactor.base.withMainDispatcher
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.OtherUtil

import java.io.File

class VideoAssetLoadedCallback(private val fragment: IndexMatchFragment) : (AssetsPreLoader.Asset?) -> Unit {
    override fun invoke(asset: AssetsPreLoader.Asset?) {
        asset?.also {
            AsyncTaskUtil.executeIOIntensiveTask {
                OtherUtil.unzipFile(File(it.localPath), fragment.effectDir.absolutePath)
                withMainDispatcher { fragment.videoEffect = it }
            }
        }
    }
}
