/*
 * Provides image helpers that read an image file's pixel dimensions without decoding its pixels,
 * fit a source size between a minimum and a maximum side while keeping its orientation, and save a
 * bitmap as a JPEG into the shared gallery. Saving takes one of two routes by API level. From
 * Android 10 it goes through saveSignImage and a MediaStore insert. Otherwise it writes a file at
 * the path from getDCIMFileName, registers it with MediaStore and broadcasts a media scan. The
 * object holds no state; every method works only on its arguments.
 */
package com.pelvonor.chat.refactor.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageUtil {

    /**
     * Opens the file and delegates to the stream overload. A missing file is logged and yields {0,
     * 0}, and the stream is closed in every case.
     */
    fun decodeBound(file: File): IntArray {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            return decodeBound(fis)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return intArrayOf(0, 0)
    }

    /**
     * With inJustDecodeBounds set, BitmapFactory reads only the header and allocates no bitmap, so
     * the result is {width, height}. On an undecodable stream both fields are -1.
     */
    private fun decodeBound(fis: InputStream): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(fis, null, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /**
     * Scales the source so its shorter side is at least dstMinWH and its longer side at most
     * dstMaxWH, clamping when both cannot hold. It returns width and height in the source
     * orientation, and non-positive input yields a dstMinWH square.
     */
    fun getThumbnailDisplaySize(srcWidth: Float, srcHeight: Float, dstMaxWH: Float, dstMinWH: Float): ImageSize {
        var imgWidth = srcWidth
        var imgHeight = srcHeight
        var configMax = dstMaxWH
        var configMin = dstMinWH
        if (imgWidth <= 0f || imgHeight <= 0f) {
            return ImageSize(configMin.toInt(), configMin.toInt())
        }
        // Work with the shorter side as width; remember whether to swap back
        val wasReversed: Boolean
        if (imgHeight < imgWidth) {
            wasReversed = false
            val tmp = imgWidth
            imgWidth = imgHeight
            imgHeight = tmp
        } else {
            wasReversed = true
        }

        val tmpWidth: Float
        val tmpHeight: Float

        // A source that is too narrow has its shorter side raised to the minimum, and the longer
        // side scales with it but is capped at configMax. For example, 100x400 with max 300 and
        // min 120 gives 120 and 480, capped to 300, so the result is 120x300.
        if (imgWidth < dstMinWH) {
            tmpWidth = configMin
            val ratio = configMin / imgWidth
            tmpHeight = imgHeight * ratio
            if (tmpHeight > configMax) {
                configMin = tmpWidth
            } else {
                configMin = tmpWidth
                configMax = tmpHeight
            }
        } else if (imgHeight > dstMaxWH) {
            val ratio = configMax / imgHeight
            tmpWidth = imgWidth * ratio
            configMin = tmpWidth
            if (tmpWidth < dstMinWH) {
                configMin = dstMinWH
            }
        } else {
            // The source is already within bounds, so its size is kept unchanged.
            configMin = imgWidth
            configMax = imgHeight
        }

        if (wasReversed) {
            val tmp = configMin
            configMin = configMax
            configMax = tmp
        }
        // Max goes to width and min to height. Landscape input was swapped earlier, so 400x100
        // under the first example's bounds returns 300x120.
        return ImageSize(configMax.toInt(), configMin.toInt())
    }

    /**
     * Builds a path under the external storage root. Two specific brand values (the first compared
     * exactly, the second ignoring case) place the file under DCIM/Camera, and any other brand
     * places it directly under DCIM.
     */
    fun getDCIMFileName(bitName: String): String {

        val nameSD: String
        val brand = Build.BRAND
        if (brand == "xiaomi") {
            nameSD = Environment.getExternalStorageDirectory().path.toString() + "/DCIM/Camera/" + bitName
        } else if (brand.equals("Huawei", ignoreCase = true)) {
            nameSD = Environment.getExternalStorageDirectory().path.toString() + "/DCIM/Camera/" + bitName
        } else {
            nameSD = Environment.getExternalStorageDirectory().path.toString() + "/DCIM/" + bitName
        }
        return nameSD
    }

    //用户保存图片
    fun saveBitmap(bitmap: Bitmap, bitName: String, context: Context): Boolean {
        // Computed up front because the media-scan broadcast at the end uses the same path.
        val fileName = getDCIMFileName(bitName)

        //Android 10适配 (把图片存储进相册）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 only the MediaStore route runs, and any exception there reports
            // false.
            try {
                saveSignImage(bitName, bitmap, context)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        // An existing file of the same name is deleted so the new JPEG replaces it.
        val file = File(fileName)
        if (file.exists()) {
            file.delete()
        }
        try {
            // Writes JPEG at quality 90. The use block closes the stream even if compress throws,
            // and a false return from compress makes the save fail.
            if (FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                    )
                } else {
                    // Inserts a copy into the system gallery with bitName as its title and a null
                    // description.
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        file.absolutePath,
                        bitName,
                        null
                    )
                }
            } else {
                return false
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // Reached only after a successful write; it asks the media scanner to index the file at
        // fileName.
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://$fileName")
            )
        )
        return true
    }


    /**
     * Creates a gallery row named fileName and streams the JPEG into the Uri the insert returns.
     * If the insert returns null, nothing is written and the method returns normally, so
     * exceptions are the only failure signal saveBitmap sees.
     */
    private fun saveSignImage(
        fileName: String,
        bitmap: Bitmap,
        context: Context
    ) {
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        // On Android 10 and later the row is placed by a relative path under DCIM. Earlier
        // versions set the absolute Pictures directory in DATA.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            //相对路径
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/")
        } else {
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            values.put(MediaStore.Images.ImageColumns.DATA, filePath.path)
        }
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG")
        val uri: Uri? = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            // If openOutputStream returns null, nothing is compressed. Otherwise the use block
            // closes the stream after the flush.
            context.contentResolver.openOutputStream(uri)?.use { outstream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outstream)
                outstream.flush()
            }
        }
    }

    /**
     * Mutable width and height pair returned by getThumbnailDisplaySize.
     */
    class ImageSize(var width: Int, var height: Int)
}
