package com.pelvonor.chat.modules.dynamic

import android.content.Context
import androidx.core.util.Pools
import com.pelvonor.chat.customview.RoundImageView
import java.lang.ref.SoftReference

object ImageViewPool {
    // Pooled views are held softly so the GC may reclaim them under memory pressure
    private val imageViewPool: Pools.SynchronizedPool<SoftReference<RoundImageView>> =
        Pools.SynchronizedPool(54);

    fun getImageView(context: Context): RoundImageView {
        // A reference whose view was collected is dropped and a new view built.
        imageViewPool.acquire()?.let {
            it.get()?.let {
                return it
            }
        }
        return RoundImageView(context)
    }

    /**
     * Returns false when the pool is full.
     */
    fun releaseView(imageView: RoundImageView): Boolean {
        return imageViewPool.release(SoftReference(imageView))
    }

}
