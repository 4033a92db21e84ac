/*
 * Opens and closes one android.hardware.Camera at a time on a dedicated HandlerThread, and reports
 * each outcome through a CameraListener. openCamera creates the handler thread on first use and
 * posts an open message. closeOpenedCamera posts a close message. On that thread,
 * openCameraInThread and closeCameraInThread handle the messages and set or clear the shared
 * camera, id and listener. Opening calls closeCameraInThread first, so any previous camera is
 * released before another is opened.
 */
package com.solrorel.vshow.beautylibrary

import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process

object CameraManager {

    private val lock = Any()
    private var cameraListener: CameraListener? = null
    private var cameraHandler: Handler? = null
    /**
     * Int.MIN_VALUE means no camera is open; getCameraId also returns it when the device reports
     * no cameras.
     */
    private var openedCameraId = Int.MIN_VALUE
    internal var openedCamera: Camera? = null

    fun openCamera(frontCamera: Boolean, cameraListener: CameraListener) {
        var handler: Handler?
        synchronized(lock) {
            handler = cameraHandler
        }
        // The handler thread is created once and then reused, so queued open and close messages
        // run one after another on the same thread.
        if (null == handler) {
            val thread = HandlerThread("CameraHandler", Process.THREAD_PRIORITY_URGENT_AUDIO)
            thread.start()
            cameraHandler = Handler(
                thread.looper
            ) { msg: Message ->
                when (msg.what) {
                    MSG_WHAT_OPEN_CAMERA -> {
                        val openCameraInfo = msg.obj as OpenCameraInfo
                        openCameraInThread(openCameraInfo.frontCamera, openCameraInfo.cameraListener)
                    }
                    MSG_WHAT_CLOSE_CAMERA -> closeCameraInThread()
                }
                true
            }
        }
        cameraHandler!!.sendMessage(
            cameraHandler!!.obtainMessage(
                MSG_WHAT_OPEN_CAMERA,
                OpenCameraInfo(frontCamera, cameraListener)
            )
        )
    }

    /**
     * Returns null if openCamera was never called, because no handler exists yet; otherwise it
     * returns the result of queuing the close message.
     */
    fun closeOpenedCamera(): Boolean? {
        return cameraHandler?.sendEmptyMessage(MSG_WHAT_CLOSE_CAMERA)
    }

    internal fun openCameraInThread(frontCamera: Boolean, cameraListener: CameraListener) {
        closeCameraInThread()
        val cameraId = getCameraId(if (frontCamera) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK)
        if (cameraId == Int.MIN_VALUE) {
            cameraListener.onOpenCameraFailed()
            return
        }
        val camera: Camera
        try {
            camera = Camera.open(cameraId)
            // On a camera error the camera is released before the listener is told; the listener
            // captured here is still notified even though closeCameraInThread clears the stored
            // one.
            camera.setErrorCallback(object : Camera.ErrorCallback {
                override fun onError(error: Int, c: Camera) {
                    closeCameraInThread()
                    cameraListener.onCameraError(c, error)
                }
            })
            openedCamera = camera
            openedCameraId = cameraId
        } catch (e: Throwable) {
            cameraListener.onOpenCameraFailed()
            return
        }
        cameraListener.onCameraOpened(camera, openedCameraId)
        // The listener is stored only after a successful open, so onCameraClosed goes only to a
        // listener that already received onCameraOpened.
        CameraManager.cameraListener = cameraListener
    }

    internal fun closeCameraInThread() {
        openedCamera?.let { camera ->
            cameraListener?.let {
                it.onCameraClosed(camera, openedCameraId)
            }
            execTryCatchRunnable(Runnable { openedCamera!!.setErrorCallback(null) })
            execTryCatchRunnable(Runnable { openedCamera!!.release() })
        }
        cameraListener = null
        openedCamera = null
        openedCameraId = Int.MIN_VALUE
    }

    /**
     * Returns the index of the first camera whose facing matches; if cameras exist but none
     * matches, it returns 0. For example, a device with only a back camera yields 0 for a front
     * request.
     */
    private fun getCameraId(facing: Int): Int {
        val count = Camera.getNumberOfCameras();
        if (count < 1) {
            return Int.MIN_VALUE;
        }
        var result = 0
        val info = Camera.CameraInfo();
        for (i in 0 until count) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                result = i
                break
            }
        }
        return result;
    }

    private fun execTryCatchRunnable(runnable: Runnable) {
        try {
            runnable.run()
        } catch (e: Throwable) {
        }
    }

    internal data class OpenCameraInfo(val frontCamera: Boolean, val cameraListener: CameraListener)

    interface CameraListener {

        fun onOpenCameraFailed()

        fun onCameraError(camera: Camera, errorCode: Int)

        fun onCameraOpened(camera: Camera, cameraId: Int)

        fun onCameraClosed(camera: Camera, cameraId: Int)

    }

    private const val MSG_WHAT_OPEN_CAMERA = 200
    private const val MSG_WHAT_CLOSE_CAMERA = 201
}
