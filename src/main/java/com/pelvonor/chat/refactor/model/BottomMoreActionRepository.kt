/*
 * Exposes one shared instance, created lazily by the holder object on first access.
 */
package com.pelvonor.chat.refactor.model

class BottomMoreActionRepository {

    companion object {
        val instance: BottomMoreActionRepository
            get() = SingleHolder.mInstance
    }

    private object SingleHolder {
        val mInstance = BottomMoreActionRepository()
    }

}
