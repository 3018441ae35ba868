package com.valtalia.enews.activities.pageview.digital.span

import com.cyvinex.s2s.utils.HTTPClient
import com.cyvinex.s2s.utils.IHttpClientFullCallback

import java.io.File
import java.io.Serializable
import java.net.URL
import java.util.ArrayList

/**
 * One Runnable for two jobs, chosen by constructor. The fields hold different types per kind, and
 * run casts them back, so each kind's types must match its constructor.
 */
class DeferredTask : Runnable {
    val kind: Int
    val target: Any?
    val payload: Any?
    val extra: Any?
    val flag: Boolean
    val extras: Serializable?

    constructor(spanFragment2: SpanFragment2, pageBundle: PageBundle, file: File, flag: Boolean, spreadData: ArrayList<*>) {
        this.kind = 0
        target = spanFragment2
        payload = pageBundle
        extra = file
        this.flag = flag
        extras = spreadData
    }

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
            0 -> {
                val fragment = target as SpanFragment2
                val pageBundle = payload as PageBundle
                val file = extra as File
                val spreadData = extras as ArrayList<*>
                // The fourth argument is always false from here.
                fragment.showPage(pageBundle, file, flag, false, spreadData)
            }
            else -> HTTPClient.c(target as URL, flag, payload as IHttpClientFullCallback?, extra as Int?, extras as String?)
        }
    }
}
