package com.valtalia.enews.activities.pageview.digital.span

import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Attaches a span page's PDF on the UI thread (kind 0). The fields are kept untyped as the merged
 * runnable had them; its second job, kind 1, is in DeferredTaskLibraryRoles.kt (out of the build).
 */
class DeferredTask : Runnable {
    val kind: Int
    val target: Any?
    val payload: Any?
    val extra: Any?
    val flag: Boolean
    val extras: Serializable?

    constructor(spanFragment: SpanFragment, pageBundle: PageBundle, file: File, flag: Boolean, spreadData: ArrayList<*>) {
        this.kind = 0
        target = spanFragment
        payload = pageBundle
        extra = file
        this.flag = flag
        extras = spreadData
    }

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SpanFragment
                val pageBundle = payload as PageBundle
                val file = extra as File
                val spreadData = extras as ArrayList<*>
                // The fourth argument is always false from here.
                @Suppress("UNCHECKED_CAST")
                fragment.attachPdfDocument(pageBundle, file, flag, false, spreadData as List<String>)
            }
        }
    }
}
