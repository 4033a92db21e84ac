package com.pelvonor.chat.refactor.module.avchat

import android.widget.ImageView
import com.pelvonor.chat.refactor.util.ImageLoader
import com.solrorel.vshow.beautylibrary.IImageLoader
import com.solrorel.vshow.beautylibrary.WTBeautyBean

/**
 * 美颜额外模块就绪后创建美颜设置面板
 */
internal class InitWtBeautyCallback(private val controller: AVChatController) :
    (List<WTBeautyBean.Beauty>, String) -> Unit {

    override fun invoke(extraModules: List<WTBeautyBean.Beauty>, extraModulesPath: String) {
        val activity = AVChatManager.currentActivityInstance ?: return
        val manager = controller.wtBeautySDKManager ?: return
        AVChatManager.beautySettingsDialog = manager.createConfigDialog(activity, object : IImageLoader {
            override fun displayImage(path: String, target: ImageView) {
                ImageLoader.displayImage(activity, path, target)
            }
        }, extraModulesPath, extraModules)
    }
}
