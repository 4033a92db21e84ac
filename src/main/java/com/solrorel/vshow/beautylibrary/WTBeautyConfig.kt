/*
 * Keeps the sticker, filter and style chosen for a beauty session, with one instance per tag held
 * in a companion cache. setSticker forwards to the currently bound WTBeautySDKManager before
 * recording the sticker, and get rebinds a cached config to the latest caller's manager, so
 * forwarding follows whichever manager asked last.
 */
package com.solrorel.vshow.beautylibrary

import android.content.Context
import com.brivivo.wutasdk.FaceType
import com.google.gson.annotations.SerializedName

class WTBeautyConfig private constructor(
    context: Context,
    private var wtBeautySDKManager: WTBeautySDKManager,
    tag: String
){

    data class Sticker(val name:String,val config:String,val path:String)
    data class Filter(val name:String,val path:String,var alpha:Int)
    data class Style(
        @SerializedName("position")
        val position:Int,
        @SerializedName("a_dayan")
        val aDayan:Int,
        @SerializedName("a_mopi")
        val aMopi:Int,
        @SerializedName("a_shoubi")
        val aShoubi:Int,
        @SerializedName("a_shoulian")
        val aShoulian:Int,
        @SerializedName("a_xiaba")
        val aXiaba:Int,
        @SerializedName("a_xiaolian")
        val aXiaolian:Int,
        @SerializedName("a_zuixing")
        val aZuixing:Int
    )
    private lateinit var stickerValue: Sticker
    private lateinit var filterValue: Filter
    private var styleValue: Style? = null

    /**
     * Reading filter or sticker before its lateinit backing field is assigned throws
     * UninitializedPropertyAccessException.
     */
    val filter
        get() = filterValue

    val style
        get() = styleValue

    val sticker
        get() = stickerValue

    fun setSticker(sticker:Sticker){
        // The manager is called first, so if that call throws, stickerValue keeps the previous
        // sticker.
        wtBeautySDKManager.setSticker(sticker.config,sticker.path)
        stickerValue = sticker
    }

    fun setFilter(filter:Filter){
    }

    fun setStyle(style:Style?){
    }

    fun setFaceArg(type: FaceType,value:Int){
    }

    fun getFaceArg(type: FaceType):Int{
        return 0
    }

    fun persistenceAllConfigs(){
    }
    fun loadConfig(){
    }

    /**
     * This block sits after the field declarations, so styleValue = null has already run and
     * cannot overwrite what loadConfig assigns.
     */
    init {
        loadConfig()
    }


    companion object {
        // One shared config instance per tag
        private val cacheConfigs = hashMapOf<String,WTBeautyConfig>()
        /**
         * Only the first call for a tag builds a config. Later calls return that instance, ignore
         * their own context and point it at their own manager.
         */
        fun get(context: Context, wtBeautySDKManager: WTBeautySDKManager, tag:String):WTBeautyConfig{
            return  if(cacheConfigs.containsKey(tag))
                cacheConfigs[tag]!!.also { it.wtBeautySDKManager = wtBeautySDKManager }
            else{
                val config =  WTBeautyConfig(context,wtBeautySDKManager, tag)
                cacheConfigs[tag] = config
                config
            }
        }
    }


}
