package sg.com.selsadex.appbt.views.details.seamlesslogin

import events.UiEvent

/**
 * The web sign-in view that its web view client tells how each page load went (the
 * sg.com.selsadex.appbt.views.webView events).
 */
interface SeamlessLoginViewImpl {
    fun handleEvent(event: UiEvent)
}
