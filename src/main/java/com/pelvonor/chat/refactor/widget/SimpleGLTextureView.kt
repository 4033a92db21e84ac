/*
 * Runs an OpenGL ES 2 render loop on a dedicated thread that draws into this TextureView's
 * SurfaceTexture. The internal surface listener records the surface and its size, then starts a
 * RendererThread, which sets up EGL on that surface and loops under rendererLock. Each pass calls
 * the Renderer's create, resize and draw callbacks as flags require, then waits. setRenderer,
 * resume, size changes and the renderer's frame-available callbacks wake the loop. suspend stops
 * drawing, and stopRendererThread ends the loop so EGL is torn down on the render thread.
 */
package com.pelvonor.chat.refactor.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Process
import android.util.AttributeSet
import android.view.TextureView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10

/**
 * Simple GL TextureView.
 */
open class SimpleGLTextureView : TextureView {

    private var renderer: Renderer? = null
    private var rendererThread: RendererThread? = null
    private val rendererLock = Object()
    private var surface: SurfaceTexture? = null
    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0
    /**
     * True from startRendererThread until stopRendererThread; the loop exits once it reads false.
     */
    private var running = false
    /**
     * Set by a new renderer or a new surface; the loop then calls onSurfaceCreated and
     * onSurfaceChanged once, and clears both this and sizeChanged.
     */
    private var rendererChanged = false
    /**
     * While true, the loop skips drawing, and size or frame callbacks do not notify, so their work
     * waits for the next wakeup.
     */
    private var suspend = false
    private var sizeChanged = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The listener is installed through super because the overridden setter below ignores its
     * argument, so callers cannot replace it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                surfaceWidth = width
                surfaceHeight = height
                // Clearing suspend and setting rendererChanged makes the new thread call
                // onSurfaceCreated on the fresh surface, even when the renderer is unchanged.
                suspend = false
                rendererChanged = true
                this@SimpleGLTextureView.surface = surface
                startRendererThread()
            }

            // Only flags the resize; the render loop later calls onSurfaceChanged with the stored
            // width and height.
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                surfaceWidth = width
                surfaceHeight = height
                synchronized(rendererLock) {
                    sizeChanged = true
                    if (!suspend) {
                        rendererLock.notifyAll()
                    }
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // The renderer hears of the loss before the thread is stopped; EGL teardown
                // happens later, after the thread's loop exits.
                renderer?.onSurfaceTextureDestroyed()
                this@SimpleGLTextureView.surface = null
                stopRendererThread()
                // Returning true lets TextureView release the SurfaceTexture. The render thread
                // is stopped here and a new one starts with the next available surface.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        })
    }

    /**
     * In this View, setSurfaceTextureListener is invalid.
     */
    final override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops rendering even when the surface has not been reported destroyed.
        stopRendererThread()
    }

    fun setRenderer(renderer: Renderer) {
        synchronized(rendererLock) {
            // Passing the same renderer again is a no-op. With no thread running, rendererChanged
            // waits for the next surface to start one.
            if (this.renderer != renderer) {
                this.renderer = renderer
                // Every frame the renderer reports wakes the loop, so drawing is driven by the
                // renderer's frames rather than by a fixed rate.
                renderer.setOnFrameAvailableListener(object : SurfaceTexture.OnFrameAvailableListener {
                    override fun onFrameAvailable(texture: SurfaceTexture?) {
                        synchronized(rendererLock) {
                            if (!suspend) {
                                rendererLock.notifyAll()
                            }
                        }
                    }
                })
                rendererChanged = true
                if (!suspend) {
                    rendererLock.notifyAll()
                }
            }
        }
    }

    open fun suspend() {
        synchronized(rendererLock) {
            // Does not notify, so the thread finishes its current pass and then waits without
            // drawing.
            suspend = true
        }
    }

    open fun resume() {
        synchronized(rendererLock) {
            // Only a real state change notifies, so repeated resume calls add no wakeups.
            if (suspend) {
                suspend = false
                rendererLock.notifyAll()
            }
        }
    }

    private fun startRendererThread() {
        synchronized(rendererLock) {
            // The running guard starts at most one thread per start/stop cycle.
            if (!running) {
                running = true
                // Replacing rendererThread makes any older thread still in its loop fail the
                // identity check and exit.
                rendererThread = RendererThread()
                rendererThread!!.name = "RendererThread-$this"
                rendererThread!!.start()
            }
        }
    }

    private fun stopRendererThread() {
        synchronized(rendererLock) {
            if (running) {
                // Does not join; the thread notices the flag after waking and destroys EGL itself.
                running = false
                rendererLock.notifyAll()
            }
        }
    }

    private inner class RendererThread : Thread() {

        private var egl: EGL10? = null
        private var eglDisplay: EGLDisplay? = null
        private var eglConfig: EGLConfig? = null
        private var eglContext: EGLContext? = null
        private var eglSurface: EGLSurface? = null
        private var gl: GL10? = null

        override fun run() {
            Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_URGENT_AUDIO)
            initGL()
            // The identity check stops an old thread once a newer one has been assigned.
            while (running && rendererThread === this) {
                synchronized(rendererLock) {
                    // onSurfaceCreated needs a matched config; the creation path also applies the
                    // current size, so a pending sizeChanged is cleared here.
                    if (rendererChanged && renderer != null && eglConfig != null) {
                        renderer!!.onSurfaceCreated(gl!!, eglConfig!!)
                        renderer!!.onSurfaceChanged(surfaceWidth, surfaceHeight)
                        rendererChanged = false
                        sizeChanged = false
                    }
                    if (sizeChanged && renderer != null) {
                        renderer!!.onSurfaceChanged(surfaceWidth, surfaceHeight)
                        sizeChanged = false
                    }
                    if (renderer != null && !suspend) {
                        // Draws and swaps only when the context can be made current on this
                        // thread's surface.
                        if (egl!!.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                            renderer!!.onDrawFrame()
                            egl!!.eglSwapBuffers(eglDisplay, eglSurface)
                        }
                    }
                    // wait() releases the lock until setRenderer, resume, stopRendererThread, a size
                    // change or a frame-available callback notifies, so at most one frame is drawn
                    // per wakeup.
                    if (running && rendererThread === this) {
                        rendererLock.wait()
                    }
                }
            }
            // destroyGL runs under the lock so it cannot overlap the callbacks, which run while
            // holding it.
            synchronized(rendererLock) {
                destroyGL()
            }
        }

        /**
         * Must run on the render thread, because eglMakeCurrent binds the context to the calling
         * thread.
         */
        private fun initGL() {
            egl = EGLContext.getEGL() as EGL10
            eglDisplay = egl!!.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            egl!!.eglInitialize(eglDisplay, version)
            val numConfigs = IntArray(1)
            val configs = arrayOfNulls<EGLConfig>(1)
            // Requests an ES2-renderable config with 8 bits per RGBA channel, a 16-bit depth
            // buffer and no stencil.
            val configSpec = intArrayOf(EGL10.EGL_RENDERABLE_TYPE, Companion.EGL_OPEN_GL_ES2_BIT, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE)
            egl!!.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfigs)
            // If nothing matched, eglConfig stays null and the creation callback is never called.
            eglConfig = if (numConfigs[0] > 0) configs[0] else null
            eglContext = egl!!.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, intArrayOf(SimpleGLTextureView.Companion.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE))
            eglSurface = egl!!.eglCreateWindowSurface(eglDisplay, eglConfig, surface, null)
            egl!!.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            gl = eglContext!!.gl as GL10
        }

        /**
         * Unbinds the context before destroying the context and the surface, then clears every
         * handle.
         */
        private fun destroyGL() {
            if (egl != null) {
                egl!!.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl!!.eglDestroyContext(eglDisplay, eglContext)
                egl!!.eglDestroySurface(eglDisplay, eglSurface)
            }
            egl = null
            eglDisplay = null
            eglConfig = null
            eglContext = null
            eglSurface = null
            gl = null
        }
    }

    /**
     * setOnFrameAvailableListener is called from setRenderer. The create, change and draw
     * callbacks run on the render thread with rendererLock held, while onSurfaceTextureDestroyed
     * is called from the surface listener.
     */
    interface Renderer {

        fun setOnFrameAvailableListener(listener: SurfaceTexture.OnFrameAvailableListener)

        fun onSurfaceCreated(gl: GL10, config: EGLConfig)

        fun onSurfaceChanged(width: Int, height: Int)

        fun onDrawFrame()

        fun onSurfaceTextureDestroyed()
    }

    /**
     * EGL constants used in the config attribute list and the context attribute list.
     */
    private companion object {
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
        const val EGL_OPEN_GL_ES2_BIT = 4
    }
}
