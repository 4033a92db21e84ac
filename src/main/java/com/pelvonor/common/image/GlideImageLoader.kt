/*
 * Loads images through Glide based on an ImageLoader description. It offers blocking calls that
 * return a Bitmap or a cached File, and an asynchronous call that fills an ImageView or reports to
 * a listener. loadImage turns the description's flags into Glide options: center crop,
 * placeholder, circle crop, fixed size and cross-fade or no animation. Listener callbacks are
 * posted to the main-thread handler. init only sets a flag that isInited reports back.
 */
package com.pelvonor.common.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.io.File

class GlideImageLoader: BaseImgLoader{

    /**
     * Blocks on the future's get(), so it must not run on the main thread. It returns null when
     * either argument is null.
     */
    override fun loadImageSync(ctx: Context?, img: ImageLoader?): Bitmap? {
        if (img == null || ctx == null){
            return null
        }
        @Suppress("CheckResult")
        val future = Glide.with(ctx).asBitmap().dontAnimate().load(img.url).placeholder(img.placeHolder)
        val imageSize = img.imageSize
        return if (imageSize != null) {
            try {
                future.submit(imageSize.width, imageSize.height).get()
            } catch (e: Exception) {
                // Fall back to the placeholder drawable at the requested size
                val placeHolderDrawable =
                    if (img.placeHolder != -1) ctx.resources.getDrawable(img.placeHolder, null) else null
                // If the load fails and no placeholder is set (-1), this evaluates to null and the
                // method returns null.
                placeHolderDrawable?.toBitmap(imageSize.width, imageSize.height)
            }
        } else {
            // With no size given, submit() loads at Glide's original size.
            future.submit().get()
        }
        
    }

    /**
     * Blocks the same way as loadImageSync, but returns the file Glide downloaded or cached for
     * the URL. Failures are not caught here.
     */
    override fun LoadImageFile(ctx: Context?, img: ImageLoader?): File? {
        if (img == null || ctx == null){
            return null
        }
        @Suppress("CheckResult")
        val future = Glide.with(ctx).asFile().dontAnimate().load(img.url).placeholder(img.placeHolder)
        val imageSize = img.imageSize
        return if (imageSize != null) {
            future.submit(imageSize.width, imageSize.height).get()
        } else {
            future.submit().get()
        }
    }

    override fun clear(iv: ImageView?) {
        if (iv != null){
            // Cancels any pending request on the view and frees its resource.
            Glide.with(iv).clear(iv)
        }
    }

    override fun loadImage(ctx: Context?, img: ImageLoader?) {
        if (img == null || ctx == null){
            return
        }
        // A destroyed activity can't host a request, so use the application context instead
        val c =
            if (ctx is Activity) {
                if (ctx.isDestroyed) {
                    ctx.application
                } else {
                    ctx
                }
            } else if (ctx is FragmentActivity) {
                if (ctx.isDestroyed) {
                    ctx.application
                } else {
                    ctx
                }
            } else {
                ctx
            }
        // Each option below changes this same request builder in place, so the return values can
        // be ignored.
        val future = Glide.with(c).load(img.url)
        if (img.isCenterCrop){
            future.centerCrop()
        }
        if (img.placeHolder != -1){
            future.placeholder(img.placeHolder)
        }
        if (img.isCircular){
            future.apply(RequestOptions.circleCropTransform())
        }

        val imageSize = img.imageSize
        if (imageSize != null) {
            // Forces the decoded size, for example 200 by 200, whatever the view's size.
            future.override(imageSize.width, imageSize.height)
        }

        @Suppress("CheckResult")
        if (img.isNotAnimation){
            future.dontAnimate()
        } else{
            future.transition(DrawableTransitionOptions.withCrossFade())
        }

        // With a listener, submit() loads without a view target, so imgView is not filled here and
        // the listener gets the result instead.
        if (img.loadImgListener != null) {
            future.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    mainThreadHandle.post {
                        img.loadImgListener.onLoadingFailed(img.url, img.imgView)
                    }
                    // Returning false lets Glide go on with its normal failure handling after the
                    // listener is notified.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    mainThreadHandle.post {
                        // The drawable is turned into a bitmap for the listener; a null resource
                        // passes null.
                        img.loadImgListener.onLoadingComplete(img.url, img.imgView, resource?.toBitmap())
                    }
                    return false
                }

            }).submit()
        }else {
            // Without a listener, Glide sets the image on the view itself.
            future.into(img.imgView)
        }
        
    }
        
    /**
     * Set only by init and read only by isInited; the load methods never check it.
     */
    private var isInit = false
    override fun isInited(): Boolean {
        return isInit
    }

    /**
     * Used to run listener callbacks on the main thread, since Glide may call the request listener
     * on another thread.
     */
    internal val mainThreadHandle = Handler(Looper.getMainLooper())

    override fun init(context: Context) {
        isInit = true
    }
}
