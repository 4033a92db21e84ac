package com.pelvonor.chat.refactor

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jiandanlangman.htmltextview.ResourcesProvider
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil

/**
 * HTMLTextView的图片加载：webp按动图加载并播放，.9.png保留点九信息，其他按普通图片加载
 */
internal class HtmlResourcesProvider(private val webpRegex: Regex, private val ninePatchRegex: Regex) : ResourcesProvider {

    override fun loadDrawable(context: Context, source: String, callback: (Drawable?) -> Unit) {
        when {
            webpRegex.matches(source) -> ImageLoader.loadAnimatedWebp(context, source) {
                if (it == null) callback(null) else {
                    WebpDrawableCallback(callback).invoke(it)
                    it.start()
                }
            }
            ninePatchRegex.matches(source) -> ImageLoader.loadImage(context, source, listener = BitmapDrawableCallback(callback))
            else -> Glide.with(context.applicationContext).load(OtherUtil.getFileDomainUrl(source))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                        DrawableCallback(callback).invoke(resource)

                    override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}
