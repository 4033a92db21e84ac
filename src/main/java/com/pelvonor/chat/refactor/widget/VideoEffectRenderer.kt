package com.pelvonor.chat.refactor.widget

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 透明特效视频渲染：视频画面左右两半拼接，左半为透明度(取红色通道)，右半为颜色，
 * 合成后输出预乘透明度的画面。视频帧经SurfaceTexture提供给MediaPlayer。
 */
class VideoEffectRenderer : SimpleGLTextureView.Renderer {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var surfacePreparedListener: (Surface) -> Unit = {}
    private var frameAvailableListener: SurfaceTexture.OnFrameAvailableListener? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var program = 0
    private val texMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    @Volatile private var frameAvailable = false
    @Volatile private var cropX = 1f
    @Volatile private var cropY = 1f
    private val vertices = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        .put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))

    fun setOnSurfacePreparedListener(listener: (Surface) -> Unit) {
        surfacePreparedListener = listener
    }

    override fun setOnFrameAvailableListener(listener: SurfaceTexture.OnFrameAvailableListener) {
        frameAvailableListener = listener
    }

    /**
     * 中心裁剪：按视频与视图的高宽比计算可见的纹理范围
     */
    fun updateRadio(videoWidth: Int, videoHeight: Int, viewWidth: Int, viewHeight: Int) {
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return
        val videoRatio = videoWidth.toFloat() / videoHeight
        val viewRatio = viewWidth.toFloat() / viewHeight
        if (viewRatio > videoRatio) {
            cropX = 1f
            cropY = videoRatio / viewRatio
        } else {
            cropX = viewRatio / videoRatio
            cropY = 1f
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        release()
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        val texture = SurfaceTexture(textures[0])
        texture.setOnFrameAvailableListener {
            frameAvailable = true
            frameAvailableListener?.onFrameAvailable(it)
        }
        val newSurface = Surface(texture)
        surfaceTexture = texture
        surface = newSurface
        mainHandler.post { surfacePreparedListener(newSurface) }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame() {
        val texture = surfaceTexture ?: return
        if (frameAvailable) {
            frameAvailable = false
            texture.updateTexImage()
            texture.getTransformMatrix(texMatrix)
        }
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        vertices.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices)
        GLES20.glEnableVertexAttribArray(position)
        vertices.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, vertices)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uCrop"), cropX, cropY)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    override fun onSurfaceTextureDestroyed() {
        release()
    }

    private fun release() {
        surface?.release()
        surfaceTexture?.release()
        surface = null
        surfaceTexture = null
    }

    private fun shader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private companion object {
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec2 aTexCoord;
            uniform mat4 uTexMatrix;
            uniform vec2 uCrop;
            varying vec2 vTex;
            void main() {
                gl_Position = aPosition;
                vTex = (uTexMatrix * vec4((aTexCoord - 0.5) * uCrop + 0.5, 0.0, 1.0)).xy;
            }"""
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTex;
            uniform samplerExternalOES sTexture;
            void main() {
                float alpha = texture2D(sTexture, vec2(vTex.x * 0.5, vTex.y)).r;
                vec3 color = texture2D(sTexture, vec2(vTex.x * 0.5 + 0.5, vTex.y)).rgb;
                gl_FragColor = vec4(color * alpha, alpha);
            }"""
    }
}
