// Stand-in for the unserved com.jiandanlangman.htmltextview library: where HTMLTextView gets its images from.
package com.jiandanlangman.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ResourcesProvider {
    /**
     * 加载 source 指向的图片（img 的 src 或 background 属性），在主线程回调；失败时回调 null
     */
    void loadDrawable(Context context, String source, Function1<? super Drawable, Unit> callback);
}
