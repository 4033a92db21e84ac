/*
 * Caches one SystemSkinModel from the system/skin endpoint and publishes it through LiveData.
 * getSystemSkin returns the cache, or starts getSystemSkinByServer and returns null.
 * getSystemSkinByParam fetches one page's skin and, for LIVE_ROOM_START, stores it in the cached
 * model.
 */
package com.pelvonor.chat.modules.index

import androidx.lifecycle.MutableLiveData

import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.model.SystemLiveStarData
import com.pelvonor.chat.model.SystemSkinData
import com.pelvonor.chat.model.SystemSkinModel

object SystemSkinHelper {

    // 设置
    const val SETTING = "setting"

    // 单页直播间开播页
    const val LIVE_ROOM_START = "live_room_start"

    // 图片预览页面
    const val PHOTO_VIEW = "photo_view"


    /**
     * Null until a fetch succeeds, and null again after clearSystemSkin.
     */
    private var systemSkinMode: SystemSkinModel? = null
    /**
     * postValue lets the request callback update observers from any thread.
     */
    val systemSkinModeLiveData = MutableLiveData<SystemSkinModel>()

    @JvmOverloads
    fun getSystemSkinByServer(
        callBack: ((systemSkinMode: SystemSkinModel) -> Unit)? = null,
        paramPage: String = ""
    ) {
        Requester.post("system/skin", this@SystemSkinHelper::class.java.name)
            .start(SystemSkinData::class.java) {
                // A failed request leaves the cache, the LiveData and the callback untouched.
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    systemSkinMode = it.parsedData.data
                    systemSkinModeLiveData.postValue(it.parsedData.data)
                    callBack?.invoke(it.parsedData.data)
                }
            }
    }

    fun getSystemSkinByParam(
        callBack: (pages: SystemSkinModel.Pages.Index) -> Unit,
        paramPage: String
    ) {
        Requester.post("system/skin", this@SystemSkinHelper::class.java.name)
            .addParam("_page", paramPage)
            .start(SystemLiveStarData::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    when (paramPage) {
                        LIVE_ROOM_START -> {
                            // With no cached model yet, the page result is not stored, but the
                            // callback below still gets it.
                            systemSkinMode?.let T@{ systemSkinModeData ->
                                systemSkinModeData.pages.live_room_start = it.parsedData.data
                            }
                        }
                    }
                    callBack.invoke(it.parsedData.data)
                }
            }

    }

    fun getSystemSkin(): SystemSkinModel? {
        // A cache miss returns null at once, and the fetched model arrives later through
        // systemSkinModeLiveData.
        return if (systemSkinMode != null) systemSkinMode else {
            getSystemSkinByServer()
            null
        }
    }

    fun clearSystemSkin() {
        systemSkinMode = null
    }

}
