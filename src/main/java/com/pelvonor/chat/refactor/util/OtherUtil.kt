/*
 * Gathers stateless helpers for the chat module. They walk a Context chain to its Activity, zip
 * and unzip files, group digits with commas, weigh text length, size grid items, toggle the soft
 * keyboard, hash to hex MD5, map Uris to file paths and rewrite media URLs to a resolved address.
 * Each helper takes all its input as arguments and none calls another except md5Code, format3Num
 * and getTimeStr2. The only shared state is the UTF-8 charset and the View.mContext reflection
 * handle, both set up when OtherUtil is first used.
 */
package com.pelvonor.chat.refactor.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.net.NewHttpDNS

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.HashMap
import java.util.Random
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

import kotlin.math.abs

import org.json.JSONObject

object OtherUtil {
    /**
     * Charset used by both md5Code overloads, for the input text and for the hex result.
     */
    private val DEFAULT_CHARSET = Charset.forName("UTF-8")

    /**
     * Handle to View's private mContext field, looked up once; replaceViewContext writes through
     * it.
     */
    private val mContextField = View::class.java.getDeclaredField("mContext")

    /**
     * Follows baseContext through ContextWrapper layers and returns the first Activity; returns
     * null as soon as a context that is not a wrapper is reached.
     */
    fun findContextTargetActivity(context: Context): Activity? {
        var con: Context = context
        while (con is ContextWrapper) {
            if (con is Activity) {
                return con
            }
            con = con.baseContext
        }
        return null
    }

    /**
     * 将后面不是两位十六进制数的 % 转义为 %25
     */
    fun getURLDecoderValue(url: String): String {
        // Example: "50%off%20now" becomes "50%25off%20now", because the first % is followed by
        // "of" while %20 keeps its two hex digits; if the replace throws, the input comes back
        // unchanged.
        var result = url
        try {
            result = url.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Extracts every entry of file under outputPath, creating directories as needed and
     * overwriting existing files; the single buffer is reused for all entries and the ZipFile is
     * closed in finally.
     */
    fun unzipFile(file: File, outputPath: String) {
        val zipFile = ZipFile(file)
        val entries = zipFile.entries()
        val buffer = ByteArray(8196 * 10)
        // 只解压到输出目录之内，防止条目路径跳出目录
        val outputDir = File(outputPath).canonicalPath.trimEnd(File.separatorChar) + File.separator

        try {
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()

                val entryName = entry.name
                val outFile = File(outputPath, entryName)
                val canonicalPath = outFile.canonicalPath
                // An entry resolving outside outputDir, such as "../x", is skipped instead of
                // failing the extraction; an entry resolving to outputDir itself is skipped too,
                // since it lacks the trailing separator.
                if (!canonicalPath.startsWith(outputDir)) {
                    continue
                }

                if (entry.isDirectory) {
                    //noinspection ResultOfMethodCallIgnored
                    if (!outFile.exists()) {
                        outFile.mkdirs()
                    }
                } else {
                    // Parents are created here because an archive may list a file before its
                    // directory entry, or without one.
                    val parentFile = outFile.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    zipFile.getInputStream(entry).use { inputStream ->
                        FileOutputStream(outFile).use { fos ->
                            while (true) {
                                val count = inputStream.read(buffer)
                                if (count == -1) {
                                    break
                                } else {
                                    fos.write(buffer, 0, count)
                                }
                            }

                            fos.flush()
                        }
                    }
                }
            }
        } finally {
            zipFile.close()
        }
    }

    /**
     * @param outputFile c:\\hello.zip
     * @param srcFiles   c:\\test\\1.txt c:\\test\\2.txt
     * @throws IOException
     */
    @Throws(IOException::class)
    fun zipFile(outputFile: File, vararg srcFiles: File) {
        // Stores each source as a flat entry named only by its file name, so folders are dropped
        // and two sources with the same name give duplicate entries, which ZipOutputStream rejects
        // with a ZipException; closing it in finally also closes the FileOutputStream.
        val zipOutputStream = ZipOutputStream(FileOutputStream(outputFile))
        val buffer = ByteArray(8196)

        try {
            for (srcFile in srcFiles) {
                val entry = ZipEntry(srcFile.name)
                zipOutputStream.putNextEntry(entry)
                FileInputStream(srcFile).use { inputStream ->
                    while (true) {
                        val count = inputStream.read(buffer)
                        if (count == -1) {
                            break
                        }

                        zipOutputStream.write(buffer, 0, count)
                    }
                    zipOutputStream.flush()
                }
            }
        } finally {
            zipOutputStream.close()
        }
    }

    /**
     * Splits the digits into groups of length from the right; a null num gives "".
     */
    fun formatNum(length: Int, num: Any?): String {
        if (num == null) {
            return ""
        }
        val s = num.toString()
        val str = s.reversed() // 原句反转，从低位开始分组
        val lastIndex = str.length
        val sb = StringBuilder()

        for (i in 0..<lastIndex) {
            val start = i * length
            val end = start + length

            // A group shorter than length can only be the leftmost digits, so it is appended
            // without a comma and the loop stops.
            if (end <= str.length) {
                val substring = str.substring(start, end)
                sb.append(substring).append(",")
            } else {
                val substring = str.substring(start)
                sb.append(substring)
                break
            }
        }

        // When the digit count is a multiple of length, the last loop pass leaves a trailing
        // comma: "123456" reversed gives "654,321,", trimmed and reversed to "123,456".
        if (sb.endsWith(",")) {
            return sb.substring(0, sb.length - 1).reversed()
        }

        return sb.reversed().toString()
    }

    /**
     * Example: 1234567 is reversed to "7654321", split into "765,432,1" and reversed back to
     * "1,234,567".
     */
    fun format3Num(num: Any?): String {
        return formatNum(3, num)
    }

    /**
     * Returns the text after the last slash, e.g. "a/b.png" gives "b.png"; a trailing slash gives
     * "", and with no slash the url's hashCode, which may be negative, is used.
     */
    fun getFileName(url: String): String {
        val lastIndexOf = url.lastIndexOf("/")
        return if (lastIndexOf < 0) {
            url.hashCode().toString()
        } else {
            url.substring(lastIndexOf + 1)
        }
    }

    /**
     * Recursive form of findContextTargetActivity that also accepts null.
     */
    fun scanForActivity(cont: Context?): Activity? {
        var result: Activity? = null

        if (cont == null) {
            result = null
        } else if (cont is Activity) {
            result = cont
        } else if (cont is ContextWrapper) {
            result = scanForActivity(cont.baseContext)
        }

        return result
    }

    /**
     * 字符串中字符和英文都算作一个字符，而汉字算作两个字符
     *
     * @param str 需要统计的字符串
     */
    fun counterChars(str: String): Int {
        // Example: "ab中" counts 1 + 1 + 2 = 4.
        var reCount = 0
        if (TextUtils.isEmpty(str)) {
            return reCount
        }

        val length = str.length

        for (i in 0..<length) {
            val charAt = str.get(i)

            if (CMD_BEGIN <= charAt && charAt <= CMD_END) {
                // [CMD_BEGIN,CMD_END] 范围内的算作1个字符
                reCount++
                continue
            }

            // [CMD_BEGIN,CMD_END] 范围外的算作2个个字符
            reCount += 2
        }

        return reCount
    }

    /**
     * 根据主板、品牌、CPU、设备、厂商、型号、产品名的长度及序列号生成一个伪唯一的uuid
     */
    internal fun getPsuedoUniqueID() = psuedoUniqueID
    /**
     * Recomputed on each read, yet stable for one device because every input is a fixed Build
     * value.
     */
    val psuedoUniqueID: String
        get() {
            // Each appended digit is a field length mod 10, so a 12-character MODEL adds "2".
            var m_szDevIDShort = "35" +
                    Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                    Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                    Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                    Build.PRODUCT.length % 10

            var serial: String? = null
            try {
                // Casting a null SERIAL to String throws, so a missing or null field also falls
                // back to "serial".
                serial = Build::class.java.getField("SERIAL").get(null) as String
            } catch (e: Exception) {
                serial = "serial"
            }

            // Each String hashCode is an Int widened to Long, so each half of the UUID holds only
            // 32 bits of input, sign extended.
            return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
        }

    /**
     * Fits as many columns as exceptItemWidth plus padding on both sides allows, then spreads the
     * leftover width; minSpanCount forces extra columns by shrinking items.
     */
    fun calcGridViewItemAttributes(
        gridViewContentWidth: Int,
        exceptItemWidth: Int,
        itemPadding: Int,
        minSpanCount: Int = 0
    ): GridViewItemAttributes {
        // Example: width 1000, item 100, padding 10 gives 1000 / 120 = 8 columns.
        var spanCount = gridViewContentWidth / (exceptItemWidth + itemPadding * 2)

        if (spanCount < minSpanCount) {
            // Example: width 300, item 200, padding 10, min 2 gives 300 / 220 = 1 column, so
            // spanCount becomes 2 and itemWidth (300 - 40) / 2 = 130.
            spanCount = minSpanCount
            @Suppress("NAME_SHADOWING")
            val exceptItemWidth = (gridViewContentWidth - minSpanCount * itemPadding * 2) / spanCount
            return GridViewItemAttributes(exceptItemWidth, itemPadding, spanCount)
        } else {
            // 剩余宽度平均分给每一项
            val remainingWidth = gridViewContentWidth - (exceptItemWidth + itemPadding * 2) * spanCount
            // With no column fitting and no minimum, spanCount stays 0 and the width is returned
            // unchanged.
            val diffItemWidth = if (spanCount > 0) remainingWidth / spanCount else 0

            @Suppress("NAME_SHADOWING")
            val exceptItemWidth = exceptItemWidth + diffItemWidth

            return GridViewItemAttributes(exceptItemWidth, itemPadding, spanCount)
        }
    }

    fun showSoftInputFromWindow(view: View?) {
        if (view == null) {
            return
        }

        // Focus is requested first because the input method only serves the focused view.
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun hideSoftInputFromWindow(view: View?) {
        if (view == null) {
            return
        }

        view.clearFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is keyed by the window token, so it works whichever view in that window holds
        // focus.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Puts a drawable of width by height on the start side of textView, or clears the compound
     * drawables when res is null.
     */
    fun drawLeft(textView: TextView, @DrawableRes res: Int?, width: Int, height: Int) {
        val itemDrawable = if (res != null) ResourcesCompat.getDrawable(RefactorLibrary.application.resources, res, null) else null // 取出图标资源
        // setCompoundDrawablesRelative uses the drawable's existing bounds, so they must be set
        // first.
        itemDrawable?.setBounds(0, 0, width, height) // 设置图片的宽高
        if (res != null) {
            // Relative placement means the icon sits on the right in right-to-left layouts.
            textView.setCompoundDrawablesRelative(itemDrawable, null, null, null) // 左侧图片
        } else {
            // This clears all four compound drawables, not only the start one.
            textView.setCompoundDrawablesRelative(null, null, null, null) // 清除左侧图片
        }
    }

    fun md5Code(s: String): String {
        val bytes = s.toByteArray(DEFAULT_CHARSET)
        return md5Code(bytes)
    }

    /**
     * Returns the 32-character lowercase hex MD5 of src, or "" if hashing throws.
     */
    fun md5Code(src: ByteArray): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            var hash: ByteArray = md.digest(src)
            val hex = StringBuffer()

            for (b in hash) {
                // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff"; single digits are padded, so 0x0a gives "0a".
                var str = Integer.toHexString(b.toInt() and 0xFF)
                if (str.length < 2) {
                    str = "0" + str
                }
                hex.append(str)
            }
            // The hex text is plain ASCII, so this UTF-8 round trip leaves it unchanged.
            hash = hex.toString().toByteArray(DEFAULT_CHARSET)

            return String(hash, DEFAULT_CHARSET)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Returns true, after showing a toast, when text parses as a JSON object; any text that fails
     * to parse returns false.
     */
    fun isSendJsonText(text: String?): Boolean {
        try {
            val ignored = JSONObject(text) //防止发送json文本
            ToastUtils.showToast(R.string.send_error_json)
            return true
        } catch (ignored: Exception) {
            return false
        }
    }

    /**
     * Maps null or file-scheme Uris to their path and content Uris to the DATA column of the first
     * query row; any other scheme, or a query with no usable row, gives null.
     */
    fun getRealFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }

        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(uri, arrayOf<String>(MediaStore.Images.ImageColumns.DATA), null, null, null)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }

        return data
    }

    /**
     * Formats seconds as mm:ss with hours dropped: 125 gives "02:05" and 3725 also gives "02:05".
     */
    fun getTimeStr2(time: Int): String {
        val ss = format2Num((time % 60).toLong())
        val mm = format2Num((time / 60 % 60).toLong())
        return "$mm:$ss"
    }

    /**
     * Pads to two digits and drops the sign, so -5 gives "05" and 123 gives "123".
     */
    fun format2Num(v: Long): String {
        var value = v

        if (value < 0) {
            value = abs(value)
        }
        return if (value < 10) "0$value" else "" + value
    }

    /**
     * Swaps the view's context only when it differs, restoring the field's accessibility
     * afterwards.
     */
    fun replaceViewContext(view: View, context: Context?) {
        if (context != null && view.context != context) {
            mContextField.setAccessible(true)
            mContextField.set(view, context)
            mContextField.setAccessible(false)
        }
    }

    /**
     * Returns a value in [star, end], both ends included; Random.nextInt throws when end is less
     * than star.
     */
    fun randomIndex(star: Int, end: Int): Int {
        return Random().nextInt(end - star + 1) + star
    }

    /**
     * Rewrites url so its host is the first address NewHttpDNS.lookup returns, keeping user info,
     * port, path and query, and puts the original host name in headers; gives null for an empty
     * lookup or a malformed url.
     */
    fun setDataSource(url: String, headers: HashMap<String, String>): Uri? {
        try {
            val mediaUrl = URL(url)
            val hosts = mediaUrl.host
            val addresses = NewHttpDNS.lookup(hosts)
            if (addresses.isNotEmpty()) {
                val authority = (mediaUrl.userInfo?.let { "$it@" } ?: "") + addresses[0].hostAddress +
                        (if (mediaUrl.port != -1) ":" + mediaUrl.port else "")
                // An https protocol is replaced by http in the rebuilt Uri.
                val src = Uri.parse(mediaUrl.toString()).buildUpon()
                        .scheme(mediaUrl.protocol.replace("https", "http", false))
                        .encodedAuthority(authority)
                        .build().toString()
                // The Host header receives hostName of the first looked-up address; headers is
                // modified in place.
                headers["Host"] = addresses[0].hostName
                return Uri.parse(src)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Leaves values with a scheme separator or naming an existing local file unchanged, and passes
     * anything else to Apis.getAssetsFullUrl.
     */
    fun getFileDomainUrl(url: String): String {
        return if (url.contains("://") || File(url).exists()) url else Apis.getAssetsFullUrl(url)
    }

    /**
     * Bounds of the range counterChars counts as one unit each.
     */
    private const val CMD_BEGIN = '\u0001' // 字符开头
    private const val CMD_END = '~' // 字符结束

    /**
     * Result of calcGridViewItemAttributes; itemPadding is returned as given.
     */
    data class GridViewItemAttributes(val itemWidth: Int, val itemPadding: Int, val spanCount: Int)
}
