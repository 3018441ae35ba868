/*
 * Waits for the custom reader's destroyed broadcast, then asks an IssueManager to resume
 * downloads. It passes the auth token as an x-mobile-auth-token header, along with an
 * AppStorageService built over the shared MultiPubsPaperBoyState.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.issue.IssueManager
import timber.log.Timber
import app.storage2.AppStorageService

/**
 * Resumes background issue downloads when the custom reader is destroyed
 */

class ReaderDestroyedReceiver(
    private val authTokenProvider: () -> String,
    private val client: IssueManager?,
    val paperBoyState: MultiPubsPaperBoyState
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action == "sg.com.selsadex.epaper.ACTION_CUSTOM_READER_DESTROYED") {
            // Uses the injected client when one is given, otherwise the global IssueManager
            // instance.
            val issueManager = client?: IssueManager.getInstance()
            try {
                (issueManager as IssueManager).resumeDownloads(mapOf("x-mobile-auth-token" to authTokenProvider()), AppStorageService(paperBoyState, issueManager))
            } catch (ex: NullPointerException) {
                Timber.d(ex, "PaperBoy resumeBackgroundDownloads failed")
            }
        }
    }
}
