package com.pelvonor.chat.refactor

import com.android.volley.toolbox.BaseHttpStack
import com.jiandanlangman.requester.DNS
import com.jiandanlangman.requester.HttpStackCreator
import com.pelvonor.chat.refactor.net.OKHttpStack
import javax.net.ssl.SSLSocketFactory

/**
 * Requester的网络层使用OkHttp
 */
internal class RequesterHttpStackCreator : HttpStackCreator {
    override fun create(sslSocketFactory: SSLSocketFactory, dns: DNS?): BaseHttpStack = OKHttpStack(sslSocketFactory, dns)
}
