package com.pelvonor.chatlibrary.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 自带 EGL 环境的 GL 线程：提供一个 SurfaceTexture 作为画面输入，每到一帧把它转成 2D 纹理
 * （大小为 setInputSize 的尺寸）交给 listener 处理。所有回调都在本线程。
 */
public class GLThread implements SurfaceTexture.OnFrameAvailableListener {

    public interface IGLSurfaceTextureListener {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);

        /**
         * @return 处理后的纹理 id
         */
        int onTextureProcess(int textureId, EGLContext eglContext);

        void onSurfaceTextureDestroy(SurfaceTexture surfaceTexture);
    }

    private static final String VERTEX_SHADER = "attribute vec4 aPosition;attribute vec4 aCoord;uniform mat4 uMatrix;varying vec2 vCoord;"
            + "void main(){gl_Position=aPosition;vCoord=(uMatrix*aCoord).xy;}";
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 vCoord;uniform samplerExternalOES uTexture;"
            + "void main(){gl_FragColor=texture2D(uTexture,vCoord);}";
    private static final float[] VERTICES = {-1, -1, 1, -1, -1, 1, 1, 1};
    private static final float[] COORDS = {0, 0, 1, 0, 0, 1, 1, 1};

    private IGLSurfaceTextureListener listener;
    private HandlerThread thread;
    private Handler handler;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private SurfaceTexture surfaceTexture;
    private final float[] matrix = new float[16];
    private final int[] textures = new int[2];
    private final int[] frameBuffer = new int[1];
    private int program;
    private int inputWidth;
    private int inputHeight;
    private int fboWidth;
    private int fboHeight;

    public void setListener(IGLSurfaceTextureListener listener) {
        this.listener = listener;
    }

    /**
     * 输出纹理的大小，一般在 onSurfaceTextureAvailable 里设置
     */
    public void setInputSize(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("GLThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this::init);
    }

    public synchronized void stop() {
        if (thread == null) {
            return;
        }
        handler.post(this::release);
        thread.quitSafely();
        thread = null;
    }

    private void init() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return;
        }
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);

        GLES20.glGenTextures(2, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        setTextureParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        program = createProgram();
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this, handler);
        if (listener != null) {
            listener.onSurfaceTextureAvailable(surfaceTexture);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(matrix);
        if (inputWidth <= 0 || inputHeight <= 0 || listener == null) {
            return;
        }
        if (fboWidth != inputWidth || fboHeight != inputHeight) {
            fboWidth = inputWidth;
            fboHeight = inputHeight;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
            setTextureParams(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, fboWidth, fboHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[1], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glViewport(0, 0, fboWidth, fboHeight);
        GLES20.glUseProgram(program);
        bindAttribute("aPosition", VERTICES);
        bindAttribute("aCoord", COORDS);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glFinish();
        listener.onTextureProcess(textures[1], eglContext);
    }

    private void release() {
        if (surfaceTexture != null) {
            if (listener != null) {
                listener.onSurfaceTextureDestroy(surfaceTexture);
            }
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            GLES20.glDeleteTextures(2, textures, 0);
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteProgram(program);
        }
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        fboWidth = fboHeight = 0;
    }

    private static void setTextureParams(int target) {
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private void bindAttribute(String name, float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(data);
        buffer.position(0);
        int location = GLES20.glGetAttribLocation(program, name);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
