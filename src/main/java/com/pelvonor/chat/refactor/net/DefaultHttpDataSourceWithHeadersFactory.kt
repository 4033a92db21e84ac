package com.pelvonor.chat.refactor.net

import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions

/**
 * HttpDataSource factory that can also attach a fixed set of request headers to every source it
 * creates.
 */
class DefaultHttpDataSourceWithHeadersFactory : HttpDataSource.BaseFactory {

    private val userAgent: String
    private val transferListener: TransferListener?
    private val connectTimeoutMs: Int
    private val readTimeoutMs: Int
    private val allowCrossProtocolRedirects: Boolean
    /**
     * Set only by the map constructor. The other constructors leave it null, so no extra headers
     * are added.
     */
    private var httpAuthHeaders: Map<String, String>? = null

    /**
     * @param userAgent                 The User-Agent string that should be used.
     * @param connectTimeoutMs          The connection timeout that should be used when requesting remote
     * resources, in milliseconds. Use [DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS] to use the default value.
     * @param readTimeoutMs             The read timeout that should be used when requesting remote
     * resources, in milliseconds. Use [DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS] to use the default value.
     * @param allowCrossProtocolRedirects Whether cross-protocol redirects (i.e. redirects from HTTP to
     * HTTPS and vice versa) are enabled.
     */
    constructor(
        userAgent: String?,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        allowCrossProtocolRedirects: Boolean
    ) : this(
        userAgent,
        null,
        connectTimeoutMs,
        readTimeoutMs,
        allowCrossProtocolRedirects
    )

    /**
     * Creates an instance with default values.
     *
     * @param userAgent                   The User-Agent string that should be used.
     * @param transferListener            An optional transfer listener.
     * @param connectTimeoutMs            The connection timeout that should be used when requesting remote
     * resources, in milliseconds. Use [DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS] to use the default value.
     * @param readTimeoutMs               The read timeout that should be used when requesting remote
     * resources, in milliseconds. Use [DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS] to use the default value.
     * @param allowCrossProtocolRedirects
     * Whether cross-protocol redirects (i.e. redirects from HTTP to HTTPS and vice versa) are enabled.
     */
    @JvmOverloads
    constructor(
        userAgent: String?,
        transferListener: TransferListener? = null,
        connectTimeoutMs: Int = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
        readTimeoutMs: Int = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
        allowCrossProtocolRedirects: Boolean = false
    ) {
        // Throws when userAgent is null or empty, so every instance holds a non-empty agent.
        this.userAgent = Assertions.checkNotEmpty(userAgent)
        this.transferListener = transferListener
        this.connectTimeoutMs = connectTimeoutMs
        this.readTimeoutMs = readTimeoutMs
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects
    }

    /**
     * Uses the library's default user agent, default timeouts, no transfer listener and no
     * cross-protocol redirects. The headers are assigned after delegating, because the primary
     * constructor has no header parameter.
     */
    constructor(httpAuthHeaders: Map<String, String>?) : this(
        ExoPlayerLibraryInfo.DEFAULT_USER_AGENT
    ) {
        this.httpAuthHeaders = httpAuthHeaders
    }

    /**
     * Builds a new source for each call and applies the same auth headers and listener each time.
     */
    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource {
        val dataSource = DefaultHttpDataSource(
            userAgent,
            connectTimeoutMs,
            readTimeoutMs,
            allowCrossProtocolRedirects,
            defaultRequestProperties
        )
        if (httpAuthHeaders != null) {
            // httpAuthHeaders is a mutable property, so it is not smart-cast after the null check
            // and needs !!.
            for ((key, value) in httpAuthHeaders!!) {
                dataSource.setRequestProperty(key, value)
            }
        }
        // Null whenever the map constructor was used.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener)
        }
        return dataSource
    }
}
