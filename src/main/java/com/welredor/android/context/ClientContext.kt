package com.welredor.android.context

import android.net.Uri
import com.welredor.android.ViewId

/**
 * The page the user is on, as the trackers send it with each event.
 */
internal data class ClientInfo(
    val title: String?,
    val url: String?,
    val referrer: String?
) {
    fun toMap(): Map<String, Any?> = mapOf("title" to title, "url" to url, "referrer" to referrer)
}

internal interface ClientContextProvider {
    fun clientInfo(): ClientInfo

    /** The view that is open now; null before the first one. */
    fun viewId(): ViewId?
}

internal interface ClientContextRecorder {
    fun setViewId(viewId: ViewId)

    fun setTitle(title: String?)

    fun setUrl(url: Uri?)

    fun setReferrer(referrer: Uri?)
}

/**
 * Keeps what the recorder is told, for the provider to hand on.
 */
internal class ClientContext : ClientContextProvider, ClientContextRecorder {
    @Volatile
    private var viewId: ViewId? = null

    @Volatile
    private var clientInfo = ClientInfo(null, null, null)

    override fun clientInfo() = clientInfo

    override fun viewId() = viewId

    override fun setViewId(viewId: ViewId) {
        this.viewId = viewId
    }

    override fun setTitle(title: String?) {
        clientInfo = clientInfo.copy(title = title)
    }

    override fun setUrl(url: Uri?) {
        clientInfo = clientInfo.copy(url = url?.toString())
    }

    override fun setReferrer(referrer: Uri?) {
        clientInfo = clientInfo.copy(referrer = referrer?.toString())
    }
}
