/*
 * Lets Volley send its requests through OkHttp. The constructor builds one base client with the
 * given SSL socket factory and, when supplied, a custom DNS resolver. For each request,
 * executeRequest copies the URL and headers and maps the method and body through
 * setParametersFormRequest. It then derives a client with the request's timeout and runs the call
 * synchronously. Finally it converts the status, headers and body stream into Volley's
 * HttpResponse.
 */
package com.pelvonor.chat.refactor.net

import com.android.volley.AuthFailureError
import com.android.volley.Header
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.jiandanlangman.requester.DNS
import okhttp3.Dns
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Suppress("DEPRECATION","SimplifyBooleanWithConstants")
class OKHttpStack(sslSocketFactory: SSLSocketFactory, dns: DNS?) : BaseHttpStack() {

    /**
     * The supplied factory is installed only together with an X509TrustManager. If any step of
     * that lookup throws, the builder keeps OkHttp's default TLS setup.
     */
    private val client = OkHttpClient.Builder().apply {
        try {
            // Certificates are checked against the system trust store
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            // first throws when no X509TrustManager exists, which lands in the catch below.
            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            sslSocketFactory(sslSocketFactory, trustManager)
        } catch (_: Throwable) {
        }
        // With a null dns the client keeps OkHttp's default resolver.
        if (dns != null)
            dns(object : Dns {
                override fun lookup(hostname: String) = dns.lookup(hostname)
            })
    }.build()


    private companion object {

        // Headers are copied by index, so order and repeated names survive. Two Set-Cookie lines
        // become two Header entries.
        private fun convertHeaders(headers: Headers): List<Header> {
            val headersList: MutableList<Header> = mutableListOf()
            for (i in 0 until headers.size) {
                val name = headers.name(i)
                headersList.add(Header(name, headers.value(i)))
            }
            return headersList
        }

        @Throws(AuthFailureError::class)
        private fun setParametersFormRequest(builder: Request.Builder, request: com.android.volley.Request<*>) {
            // A null body from Volley gives a null RequestBody. A content type that cannot be
            // parsed gives a body with no media type.
            val body = request.body
            val requestBody = if (body != null)
                body.toRequestBody(request.bodyContentType.toMediaTypeOrNull())
            else
                null
            when (request.method) {
                // Legacy method: POST when there is a body, GET otherwise
                com.android.volley.Request.Method.DEPRECATED_GET_OR_POST -> {
                    // post returns the builder and never null, so calling it in the condition
                    // already selects POST. get() runs only when there is no body.
                    if (requestBody == null || builder.post(requestBody) == null)
                        builder.get()
                }
                com.android.volley.Request.Method.GET -> builder.get()
                // POST, PUT and PATCH need Volley to supply a body; a null body throws
                // NullPointerException at the !! here.
                com.android.volley.Request.Method.POST -> builder.post(requestBody!!)
                com.android.volley.Request.Method.PUT -> builder.put(requestBody!!)
                com.android.volley.Request.Method.DELETE -> builder.delete()
                com.android.volley.Request.Method.HEAD -> builder.head()
                // OPTIONS and TRACE go through method(), which accepts a null body.
                com.android.volley.Request.Method.OPTIONS -> builder.method("OPTIONS", requestBody)
                com.android.volley.Request.Method.TRACE -> builder.method("TRACE", requestBody)
                com.android.volley.Request.Method.PATCH -> builder.patch(requestBody!!)
            }
        }
    }

    @Throws(AuthFailureError::class, IOException::class)
    override fun executeRequest(request: com.android.volley.Request<*>, additionalHeaders: MutableMap<String, String>): HttpResponse {
        val okRequestBuilder = Request.Builder()
        okRequestBuilder.url(request.url)
        // Both loops use addHeader, so a name present in both maps is sent twice rather than
        // replaced. Null values are sent as empty strings.
        for ((name, value) in request.headers)
            okRequestBuilder.addHeader(name, value ?: "")
        for ((name, value) in additionalHeaders)
            okRequestBuilder.addHeader(name, value ?: "")
        setParametersFormRequest(okRequestBuilder, request)
        // The derived client keeps the base client's settings and applies the single timeoutMs to
        // all three limits. For example, 2500 ms becomes a 2500 ms read, connect and write
        // timeout.
        val clientBuilder = client.newBuilder()
                .readTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(request.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
        val okHttpClient = clientBuilder.build()
        val okHttpRequest = okRequestBuilder.build()
        val call = okHttpClient.newCall(okHttpRequest)
        // Blocks the calling thread until the response headers arrive. IOException from the
        // network propagates to the caller.
        val response = call.execute()
        val body = response.body
        return if (body != null) {
            val code = response.code
            val headers = convertHeaders(response.headers)
            // The stream is handed over unread, so Volley consumes and closes it. contentLength is
            // -1 when the server gives no length, and that value is passed through.
            HttpResponse(code, headers, body.contentLength().toInt(), body.byteStream())
        } else {
            HttpResponse(response.code, convertHeaders(response.headers))
        }
    }

}
