package app.download.state

import android.util.Patterns
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.download.domains.enums.STATE

object ShareConstants {
    /**
     * Share previews take at most this part of the screen, in landscape and in portrait.
     */
    const val LANDSCAPE_SCALE = 0.6f
    const val PORTRAIT_SCALE = 0.8f

    /**
     * The e-paper status of a download manager state: a queued or running download is ON_GOING.
     */
    fun toStatus(state: STATE): Status = when (state) {
        STATE.QUEUE, STATE.DOWNLOADING -> Status.ON_GOING
        STATE.COMPLETED -> Status.COMPLETED
        STATE.FAILED -> Status.FAIL
        else -> Status.IDLE
    }

    /**
     * The web addresses in a text, in order.
     */
    fun extractUrls(text: String): List<String> {
        val matcher = Patterns.WEB_URL.matcher(text)
        val urls = ArrayList<String>()
        while (matcher.find()) urls.add(matcher.group())
        return urls
    }
}
