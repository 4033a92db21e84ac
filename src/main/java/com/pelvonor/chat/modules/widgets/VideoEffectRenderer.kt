package com.pelvonor.chat.modules.widgets

import android.graphics.SurfaceTexture
import android.view.Surface
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 本包 SimpleGLTextureView 用的透明特效视频渲染器，绘制交给 refactor.widget.VideoEffectRenderer
 */
class VideoEffectRenderer : SimpleGLTextureView.Renderer {
    private val renderer = com.pelvonor.chat.refactor.widget.VideoEffectRenderer()

    fun setOnSurfacePreparedListener(listener: (Surface) -> Unit) = renderer.setOnSurfacePreparedListener(listener)

    fun updateRadio(videoWidth: Int, videoHeight: Int, viewWidth: Int, viewHeight: Int) =
        renderer.updateRadio(videoWidth, videoHeight, viewWidth, viewHeight)

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) = renderer.onSurfaceCreated(gl, config)

    override fun onSurfaceChanged(width: Int, height: Int) = renderer.onSurfaceChanged(width, height)

    override fun onDrawFrame() = renderer.onDrawFrame()

    override fun onSurfaceTextureDestroyed() = renderer.onSurfaceTextureDestroyed()

    override fun setOnFrameAvailableListener(listener: SurfaceTexture.OnFrameAvailableListener) =
        renderer.setOnFrameAvailableListener(listener)
}
