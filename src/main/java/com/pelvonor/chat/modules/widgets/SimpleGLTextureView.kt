/*
 * Draws OpenGL ES 2 content into a TextureView on a dedicated thread that owns an EGL context
 * bound to the view's SurfaceTexture. The internal surface listener starts that thread when the
 * surface appears, and stops it when the surface is destroyed, blocking until EGL is torn down.
 * rendererLock guards all shared flags: callers set a flag and call notifyAll, and the thread,
 * which otherwise sleeps in wait, applies pending renderer or size changes and then draws one
 * frame per wake-up. Frames are therefore drawn on demand, triggered by frame-available callbacks,
 * size changes, renderer changes and resume, and none are drawn while suspended.
 */
package com.pelvonor.chat.modules.widgets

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

open class SimpleGLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * onSurfaceCreated, onSurfaceChanged and onDrawFrame run on the GL thread while rendererLock
     * is held; onSurfaceTextureDestroyed runs from the surface callback after the GL thread has
     * stopped.
     */
    interface Renderer {
        fun onSurfaceCreated(gl: GL10, config: EGLConfig)
        fun onSurfaceChanged(width: Int, height: Int)
        fun onDrawFrame()
        fun onSurfaceTextureDestroyed()
        fun setOnFrameAvailableListener(listener: SurfaceTexture.OnFrameAvailableListener)
    }

    /**
     * Owns every EGL object, creating and destroying them only on this thread, inside run.
     */
    private inner class RendererThread : Thread() {

        private var egl: EGL10? = null
        private var eglDisplay: EGLDisplay? = null
        private var eglConfig: EGLConfig? = null
        private var eglSurface: EGLSurface? = null
        private var eglContext: EGLContext? = null
        private var gl: GL10? = null

        override fun run() {
            Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_URGENT_DISPLAY)
            initGL()
            while (running) {
                synchronized(rendererLock) {
                    // A new renderer or a new surface gets both setup calls, and sizeChanged is
                    // cleared too, so the size is not reported a second time just below.
                    if (rendererChanged && renderer != null) {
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
                        // The context is made current before each draw; if that fails, the frame
                        // is skipped and the thread waits for the next wake-up.
                        if (egl!!.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                            renderer!!.onDrawFrame()
                            egl!!.eglSwapBuffers(eglDisplay, eglSurface)
                        }
                    }
                    // wait() releases rendererLock, so the other methods can change state while
                    // this thread sleeps. A stop that came before this thread took the lock has
                    // already notified, so the thread does not wait then.
                    if (running) {
                        rendererLock.wait()
                    }
                }
            }
            // Teardown and clearing rendererThread happen under the lock, and notifyAll releases
            // stopRendererThread, which keeps waiting until rendererThread is null.
            synchronized(rendererLock) {
                destroyGL()
                rendererThread = null
                rendererLock.notifyAll()
            }
        }

        private fun initGL() {
            egl = EGLContext.getEGL() as EGL10
            eglDisplay = egl!!.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            egl!!.eglInitialize(eglDisplay, version)
            // Requests RGBA 8888 colour, a 16-bit depth buffer, no stencil and 4-sample
            // multisampling, renderable by OpenGL ES 2.
            val configSpec = intArrayOf(
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPEN_GL_ES2_BIT,
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_SAMPLE_BUFFERS, 1,
                EGL10.EGL_SAMPLES, 4,
                EGL10.EGL_NONE
            )
            val numConfigs = IntArray(1)
            val configs = arrayOfNulls<EGLConfig>(1)
            // Only one matching config is asked for, and eglConfig is set only when at least one
            // was found.
            egl!!.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfigs)
            if (numConfigs[0] > 0) {
                eglConfig = configs[0]
            }
            // Asks for an ES 2 context that shares objects with no other context.
            val contextAttrs = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
            eglContext = egl!!.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttrs)
            // The window surface wraps the view's SurfaceTexture, which onSurfaceTextureAvailable
            // stores before it starts this thread.
            eglSurface = egl!!.eglCreateWindowSurface(eglDisplay, eglConfig, surface, null)
            egl!!.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            gl = eglContext!!.gl as GL10
        }

        private fun destroyGL() {
            egl?.run {
                // The context is unbound from this thread before the context and surface are
                // destroyed.
                eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                eglDestroyContext(eglDisplay, eglContext)
                eglDestroySurface(eglDisplay, eglSurface)
            }
            egl = null
            eglDisplay = null
            eglConfig = null
            eglSurface = null
            eglContext = null
            gl = null
        }
    }

    private var renderer: Renderer? = null
    private var rendererThread: RendererThread? = null
    private val rendererLock = Object()
    /**
     * Set for a new renderer or a new surface; the GL thread clears it after calling
     * onSurfaceCreated and onSurfaceChanged.
     */
    private var rendererChanged: Boolean = false
    /**
     * True from startRendererThread until stopRendererThread; the loop in run exits once it reads
     * false.
     */
    private var running: Boolean = false
    /**
     * While true, drawing is skipped, and every notifying path except stop leaves the thread
     * asleep.
     */
    private var suspend: Boolean = false
    private var sizeChanged: Boolean = false

    /**
     * Set by the surface listener and read by the GL thread when it creates its window surface.
     */
    private var surface: SurfaceTexture? = null
    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0

    init {
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                surfaceWidth = width
                surfaceHeight = height
                suspend = false
                // Marks a fresh setup so that the GL thread calls onSurfaceCreated on the new EGL
                // context.
                rendererChanged = true
                this@SimpleGLTextureView.surface = surface
                // Does nothing if a thread is already running.
                startRendererThread()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                surfaceWidth = width
                surfaceHeight = height
                // The renderer is told on the GL thread, where the GL context is current.
                synchronized(rendererLock) {
                    sizeChanged = true
                    if (!suspend) {
                        rendererLock.notifyAll()
                    }
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // The GL thread is stopped and its EGL objects destroyed before the surface
                // reference is dropped; returning true lets the TextureView release the
                // SurfaceTexture.
                stopRendererThread()
                renderer?.onSurfaceTextureDestroyed()
                this@SimpleGLTextureView.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        })
    }

    // The surface listener is managed internally; external listeners are ignored.
    final override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {

    }

    open fun setRenderer(renderer: Renderer) {
        synchronized(rendererLock) {
            // Passing the same instance again does nothing.
            if (this.renderer != renderer) {
                this.renderer = renderer
                // Each call of this listener wakes the GL thread for one frame, unless the view is
                // suspended.
                this.renderer!!.setOnFrameAvailableListener(object : SurfaceTexture.OnFrameAvailableListener {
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
            // Only sets the flag, so a thread that is already waiting stays asleep until resume or
            // stop.
            suspend = true
        }
    }

    open fun resume() {
        synchronized(rendererLock) {
            // Wakes the thread only when it is actually leaving suspension, so one frame is drawn
            // right away and any changes made in the meantime are applied.
            if (suspend) {
                suspend = false
                rendererLock.notifyAll()
            }
        }
    }

    private fun startRendererThread() {
        synchronized(rendererLock) {
            if (!running) {
                running = true
                rendererThread = RendererThread()
                // The name carries the view's toString, so threads from several views can be told
                // apart.
                rendererThread!!.name = "RendererThread-$this"
                rendererThread!!.start()
            }
        }
    }

    private fun stopRendererThread() {
        synchronized(rendererLock) {
            if (running) {
                running = false
                rendererLock.notifyAll()
                // Blocks the surface-destroyed callback until run clears rendererThread after
                // destroyGL; wait releases the lock so the GL thread can finish.
                while (rendererThread != null) {
                    rendererLock.wait()
                }
            }
        }
    }

    private companion object {
        /**
         * Attribute key in contextAttrs that asks for a client version; the value 2 follows it
         * there.
         */
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
        const val EGL_OPEN_GL_ES2_BIT = 4
    }
}
