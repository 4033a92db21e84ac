/*
 * Loads a native library when the object is first used and declares two native entry points.
 * Alongside them are Kotlin helpers that parse a URL query into a HashMap of the type
 * encryptionMap takes and compute the app's signing fingerprint. getSignature takes the first
 * signing certificate and reduces it to an uppercase MD5 hex string via bytesToHexString.
 */
package com.pelvonor.chat.utils

import android.content.pm.PackageManager
import android.content.pm.Signature

import android.os.Build
import android.text.TextUtils

import com.pelvonor.chat.MyApplication

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object NativeUtil {
    /**
     * Runs before any external function can be called, so a missing library fails here on first
     * access.
     */
    init {
        System.loadLibrary("vshow-native")
    }

    external fun encryptionMap(map: HashMap<String, String>, mask: String, post: Boolean = false): String

    external fun checkSignature(): Boolean

    fun getMapParams(url: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (!url.contains("?")) {
            return params
        }
        // Only the text between the first and second '?' is read. For example, "p?x=1&y=a=b&z"
        // maps x to "1", y to "a=b" and z to "", with values passed through
        // OtherUtils.getURLDecoderValue.
        val paramString = url.split("?")[1]
        try {
            if (!TextUtils.isEmpty(paramString)) {
                val urlParamArray = paramString.split("&")
                for (urlParam in urlParamArray) {
                    val param = urlParam.split("=")
                    when {
                        param.size == 2 -> {
                            params[param[0]] = OtherUtils.getURLDecoderValue(param[1])
                        }
                        // The value itself contains '=', so split only at the first one
                        param.size > 2 -> {
                            val paramKey = urlParam.substring(0, urlParam.indexOf("="))
                            val paramValue = urlParam.substring(urlParam.indexOf("=") + 1)
                            params[paramKey] = OtherUtils.getURLDecoderValue(paramValue)
                        }
                        param.size == 1 -> {
                            params[param[0]] = ""
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure keeps whatever pairs were already added and still returns the map.
            e.printStackTrace()
        }
        return params
    }

    fun getSignature(): String {
        return try {
            // From API 28 the first entry of signingCertificateHistory is used, while older
            // devices use the first entry of the signatures array. Any exception yields "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = MyApplication.getInstance()
                    .packageManager.getPackageInfo(MyApplication.getInstance().packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo ?: return ""
                if (signingInfo.signingCertificateHistory.isNotEmpty()) {
                    bytesToHexString(signingInfo.signingCertificateHistory[0])
                } else {
                    ""
                }
            } else {
                val pkgInfo = MyApplication.getInstance()
                    .packageManager.getPackageInfo(MyApplication.getInstance().packageName, PackageManager.GET_SIGNATURES)
                    .signatures
                if (pkgInfo != null && pkgInfo.isNotEmpty()) {
                    bytesToHexString(pkgInfo[0])
                } else ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun bytesToHexString(sign: Signature?): String {
        if (sign != null) {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(sign.toByteArray())
            val hexBuilder = StringBuilder()
            val md5Bytes = md5.digest()
            for (md5Byte in md5Bytes) {
                // Masking with 0xff maps negative bytes to 0..255, so -1 becomes "ff". A single
                // digit such as "a" is padded to "0a", so the result is always 32 characters.
                val hexValue = Integer.toHexString(md5Byte.toInt() and 0xff)
                if (hexValue.length < 2) {
                    hexBuilder.append(0)
                }
                hexBuilder.append(hexValue)
            }
            return hexBuilder.toString().uppercase(Locale.getDefault())
        }
        return ""
    }
}
