/*
 * Holds the Application context that other classes in this package need; init must be called
 * before getApplication, which throws otherwise.
 */
package com.pelvonor.chatlibrary.widget.imagepicker

import android.app.Application

object ImagePickerLibrary {

    var imagePickerBridgeListener: IImagePickerBridge? = null

    private var app: Application? = null
    fun init(application: Application) {
        this.app = application
    }

    fun getApplication(): Application {
        return app
            ?: throw NullPointerException("you must call ImagePickerLibrary.init() in your Application first!")
    }
}
