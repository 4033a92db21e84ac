package com.pelvonor.chat.refactor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pelvonor.chat.refactor.RefactorLibrary
import java.io.File

/**
 * 图片加载。url可以是完整地址、资源服务器上的相对路径、本地文件路径或drawable资源id。
 * DraweeView(Fresco)用Fresco加载，其他ImageView用Glide加载。
 * width/height大于0时按阿里云OSS的x-oss-process参数请求缩放后的图片，process为追加的处理参数。
 */
object ImageLoader {

    /**
     * @param animate 是否渐显
     */
    @JvmOverloads
    fun displayImage(
        context: Any?, url: Any?, imageView: ImageView, animate: Boolean = true,
        width: Int = 0, height: Int = 0, process: String? = null
    ) {
        val model = model(url, width, height, process)
        if (imageView is DraweeView<*> && Fresco.hasBeenInitialized()) {
            (imageView.hierarchy as? GenericDraweeHierarchy)?.fadeDuration = if (animate) 300 else 0
            displayWithFresco(imageView, model, width, height)
            return
        }
        val request = glide(context ?: imageView).load(model)
        if (animate) request.transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
        else request.dontAnimate().into(imageView)
    }

    fun displayImage(context: Any?, url: Any?, imageView: ImageView, width: Int, height: Int) =
        displayImage(context, url, imageView, true, width, height)

    /**
     * 显示动图(webp/gif)，自动循环播放
     */
    fun displayAnimatedWebp(context: Any?, url: Any?, imageView: ImageView) {
        val model = model(url)
        if (imageView is DraweeView<*> && Fresco.hasBeenInitialized()) displayWithFresco(imageView, model, 0, 0)
        else glide(context ?: imageView).load(model).into(imageView)
    }

    /**
     * 加载为Bitmap，在主线程回调，失败时回调null
     */
    @JvmOverloads
    fun loadImage(context: Any?, url: Any?, width: Int = 0, height: Int = 0, listener: (Bitmap?) -> Unit) {
        val target = if (width > 0 && height > 0) BitmapTarget(width, height, listener) else BitmapTarget(listener = listener)
        glide(context).asBitmap().load(model(url)).into(target)
    }

    /**
     * 加载动态webp，成功时回调未开始播放的WebpDrawable，失败时回调null
     */
    fun loadAnimatedWebp(context: Any?, url: Any?, callback: (WebpDrawable?) -> Unit) {
        glide(context).`as`(WebpDrawable::class.java).load(model(url)).into(object : CustomTarget<WebpDrawable>() {
            override fun onResourceReady(resource: WebpDrawable, transition: Transition<in WebpDrawable>?) = callback(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private class BitmapTarget(width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL, val listener: (Bitmap?) -> Unit) :
        CustomTarget<Bitmap>(width, height) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = listener(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = listener(null)
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private fun displayWithFresco(view: DraweeView<*>, model: Any?, width: Int, height: Int) {
        val uri = when (model) {
            is Int -> UriUtil.getUriForResourceId(model)
            is String -> if (model.contains("://")) Uri.parse(model) else Uri.fromFile(File(model))
            is Uri -> model
            else -> null
        }
        val request = uri?.let {
            ImageRequestBuilder.newBuilderWithSource(it)
                .setResizeOptions(if (width > 0 && height > 0) ResizeOptions(width, height) else null).build()
        }
        view.controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
            .setAutoPlayAnimations(true).setOldController(view.controller).build()
    }

    /**
     * 不能再用已销毁的Activity加载，这时改用Application
     */
    private fun glide(any: Any?): RequestManager {
        val context: Context = when (any) {
            is View -> any.context
            is Context -> any
            else -> RefactorLibrary.getApplication()
        }
        val activity = OtherUtil.findContextTargetActivity(context)
        return if (activity != null && activity.isDestroyed) Glide.with(context.applicationContext) else Glide.with(context)
    }

    private fun model(url: Any?, width: Int = 0, height: Int = 0, process: String? = null): Any? {
        if (url !is String) return url
        if (url.isEmpty()) return null
        val full = OtherUtil.getFileDomainUrl(url)
        if (!full.startsWith("http")) return full
        val resize = if (width > 0 && height > 0) "/resize,w_$width,h_$height" else ""
        val extra = if (process.isNullOrEmpty()) "" else "/$process"
        if (resize.isEmpty() && extra.isEmpty()) return full
        return full + (if (full.contains("?")) "&" else "?") + "x-oss-process=image$resize$extra"
    }
}
