package com.valtalia.enews.activities.pageview.digital.span

import com.cyvinex.s2s.utils.HTTPClient
import com.cyvinex.s2s.utils.IHttpClientFullCallback

import java.io.Serializable
import java.net.URL

// Kind 1 of DeferredTask (the GfK S2S agent's HTTP request, a library runnable the shrinker merged into
// it), moved out unchanged: the S2S library's client is not served, and nothing in the tree builds
// DeferredTask(url, flag, callback, ...). Out of the build.
class DeferredTaskLibraryRoles : Runnable {
    val kind: Int
    val target: Any?
    val payload: Any?
    val extra: Any?
    val flag: Boolean
    val extras: Serializable?

    constructor(target: URL, flag: Boolean, payload: IHttpClientFullCallback?, extra: Int?, serialisableData: String?) {
        this.kind = 1
        this.target = target
        this.flag = flag
        this.payload = payload
        this.extra = extra
        this.extras = serialisableData
    }

    override fun run() {
        when (kind) {
            else -> HTTPClient.c(target as URL, flag, payload as IHttpClientFullCallback?, extra as Int?, extras as String?)
        }
    }
}
