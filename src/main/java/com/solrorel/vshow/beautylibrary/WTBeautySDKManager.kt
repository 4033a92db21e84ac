/*
 * Fronts camera preview, encoder surfaces and face effects for one tag, sharing a WTBeautyConfig
 * with every other manager of that tag. That config calls back into setSticker here when a sticker
 * is chosen, and createConfigDialog hands the same config to a settings dialog.
 */
package com.solrorel.vshow.beautylibrary

import android.content.Context
import android.view.Surface
import com.brivivo.wutasdk.FaceType
import com.brivivo.wutasdk.view.WTDisplayView

class WTBeautySDKManager private constructor(
    private val context: Context,
    tag: String
){
    /**
     * Readable from outside but only assigned inside this class; starts at 0.
     */
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set
    /**
     * Starts false and is the value checkError returns.
     */
    private var cameraError = false

    /**
     * The config is fetched while this manager is still being constructed. A config cached for
     * this tag is pointed at this manager.
     */
    private val config:WTBeautyConfig = WTBeautyConfig.get(context, this, tag)

    fun registerEncodeSurface(surface: Surface, width: Int, height: Int){

    }

    fun setSticker(config:String?,path:String?){
    }


    fun unregisterEncodeSurface(surface: Surface){

    }

    fun setFaceArg(faceType: FaceType, value: Int){
    }

    fun getFaceArgDefaultValues(values:HashMap<FaceType,Int>){
    }

    fun stopPreview(){

    }

    fun startPreview(
        previewView: WTDisplayView,
        frontCamera: Boolean,
        previewWidth: Int,
        previewHeight: Int,
        fps:Int,
        previewCallback: (Boolean) -> Unit
    ){

    }

    /**
     * The dialog gets this manager's config, the same instance that every manager of this tag
     * shares.
     */
    fun createConfigDialog(
        context: Context,
        imageLoader:IImageLoader,
        extraModulePath:String = "",
        extraModule:List<WTBeautyBean.Beauty> = mutableListOf()
    ) =  WTBeautySettingsDialog(context,config,imageLoader,extraModulePath,extraModule)

    fun checkError() = cameraError

    fun switchCamera(){
    }

    fun setImageStyle(path: String?){

    }

    fun setImageStyleAlpha(alpha:Int){

    }

    companion object {
        fun create(context: Context, tag:String) = null
    }
}
