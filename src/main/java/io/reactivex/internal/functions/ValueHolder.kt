package io.reactivex.internal.functions

import android.view.View
import api.DownloadNetwork
import bindings.CoverBinding
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import org.koin.core.component.KoinComponent
import panels.SheetBinding
import sg.com.selsadex.download.data.networks.IDownloadService
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import views.LoginStateView

/**
 * Holds one value whose role [kind] picks: 0 converts the stored login session from JSON with the
 * Gson in [value]; 1 is the login state view that LoginManager starts with, which shows nothing;
 * 13 is the download manager's network, [value] its IDownloadService.
 */
class ValueHolder(
    val value: Any?,
    val kind: Int
) : DownloadNetwork, LoginStateView {

    constructor(gson: Gson) : this(gson, 0)

    constructor(owner: KoinComponent) : this(owner, 1)

    /**
     * Role 12: the article screen's buffer of the activities that its toolbar buttons act on,
     * held in [items] (a navigation.ActivityCallbacks) once the screen sets it.
     */
    constructor(kind: Int) : this(null, kind)

    var items: Any? = null

    override val service: IDownloadService
        get() = value as IDownloadService

    /**
     * An empty or blank string reads as a session with no data.
     */
    fun fromJson(json: String): ApiRequestData =
        GsonInstrumentation.fromJson(value as Gson, json, ApiRequestData::class.java) ?: ApiRequestData()

    override fun onAttach() {}

    override fun onFailEx(error: Throwable, flag: Boolean) {}

    /**
     * Role 9: the e-paper cover's bottom sheet, [value] its panels.SheetBinding, leaves delete mode:
     * its action bar's delete banner (the bar's content) is hidden.
     */
    fun hideDeleteBanner() {
        (((value as SheetBinding).third as CoverBinding).fifth as View).visibility = View.GONE
    }
}
