/*
 * Feeds frames from the beauty SDK manager into TRTC as custom texture video through a GLThread.
 * startGLThread starts a GL thread with this object as its listener. When that thread's
 * SurfaceTexture becomes available, a Surface wrapping it is registered with the manager as its
 * encode output. Each resulting texture is passed to the callback by onTextureProcess. When the
 * SurfaceTexture is destroyed, the Surface is unregistered and released. One TRTCVideoFrame is
 * reused for all frames, and its fields are filled only on the first frame after each start.
 * mIsStarting, under synchronized start and stop, keeps at most one thread running at a time.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.graphics.SurfaceTexture
import android.opengl.EGLContext
import android.view.Surface

import com.pelvonor.chatlibrary.opengl.GLThread
import com.tencent.trtc.TRTCCloudDef
import com.solrorel.vshow.beautylibrary.WTBeautySDKManager

class TRTCAVChatCustomVideoCapturer(wtBeautySDKManager: WTBeautySDKManager, private val onFrameChangedListener: (isFirstFrame: Boolean, videoFrame: TRTCCloudDef.TRTCVideoFrame) -> Unit) : GLThread.IGLSurfaceTextureListener {

    private val wtBeautySDKManager = wtBeautySDKManager
    private var mGLThread: GLThread? = null
    private var mEncodeSurface: Surface? = null
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    /**
     * Reset on each start, so the frame fields are filled again for the new GL thread.
     */
    private var isFirstFrame = true
    /**
     * The same instance is passed to the callback for every frame.
     */
    private val videoFrame = TRTCCloudDef.TRTCVideoFrame()
    /**
     * 开始停止状态
     */
    private var mIsStarting: Boolean = false

    init {
        // The texture holder must exist before onTextureProcess writes the id and context into it.
        videoFrame.texture = TRTCCloudDef.TRTCTexture()
        if (mIsStarting) {
            stopGLThread()
        }
        mIsStarting = false
    }

    @Synchronized
    fun startGLThread() {
        // A repeated start while running does nothing.
        if (mIsStarting) {
            return
        }
        mIsStarting = true
        isFirstFrame = true
        mGLThread = GLThread()
        mGLThread!!.setListener(this)
        mGLThread!!.start()
    }

    @Synchronized
    fun stopGLThread() {
        if (!mIsStarting) {
            return
        }
        mIsStarting = false
        // mGLThread is not cleared here. The next start replaces it.
        mGLThread?.stop()
    }

    /**
     * GLThread listener method callback，Called when SurfaceTexture is created.
     * GLThread的listener的方法回调 创建SurfaceTexture的时候回调
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture) {
        // Width and height are swapped from the manager's values. For example, a 1280×720 preview
        // becomes 720×1280.
        previewWidth = wtBeautySDKManager.previewHeight
        previewHeight = wtBeautySDKManager.previewWidth
        // This relies on startGLThread having assigned mGLThread.
        mGLThread!!.setInputSize(previewWidth, previewHeight)
        surface.setDefaultBufferSize(previewWidth, previewHeight)
        mEncodeSurface = Surface(surface)
        wtBeautySDKManager.registerEncodeSurface(mEncodeSurface!!, previewWidth, previewHeight)
    }

    override fun onTextureProcess(textureId: Int, eglContext: EGLContext): Int {
        // The texture id and EGL context are captured only here. Later frames reuse these values.
        if (isFirstFrame) {
            videoFrame.texture.textureId = textureId
            videoFrame.texture.eglContext14 = eglContext
            videoFrame.width = previewWidth
            videoFrame.height = previewHeight
            videoFrame.pixelFormat = 2
            videoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE
        }
        // isFirstFrame is true for only one call per start.
        onFrameChangedListener.invoke(isFirstFrame, videoFrame)
        isFirstFrame = false
        // The texture is handed back to the GLThread unchanged.
        return textureId
    }

    /**
     * GLThread listener method callback，When SurfaceTexture is destroyed, call back.
     * GLThread的listener的方法回调 销毁SurfaceTexture的时候回调
     */
    override fun onSurfaceTextureDestroy(surface: SurfaceTexture) {
        // The reference is cleared after release, so a second destroy call does nothing.
        mEncodeSurface?.let {
            wtBeautySDKManager.unregisterEncodeSurface(it)
            it.release()
            mEncodeSurface = null
        }
    }

}
