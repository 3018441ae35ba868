/*
 * Connects this view model to the Cast framework. initCastSession gets the shared CastContext,
 * publishes any session that is already active to castSession, and registers sessionListener. If
 * any of those steps throws, castError gets a FailedCastingState instead. onCleared unregisters
 * the same listener and does nothing if initCastSession never set sessionManager.
 */
package sg.com.selsadex.appbt.casting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import coil.network.TripleHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.GooglePlayServicesUnavailable
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager

class CastingVM: ViewModel(), KoinComponent {
    private val podcastPlayer: Lazy<PodcastPlaybackManager> = inject()

    var sessionManager:  SessionManager? = null

    val castSession = MutableLiveData<CastSession>()
    val castError = MutableLiveData<CastingState>().also {
        // Resolve the podcast player together with the error state
        podcastPlayer.value
    }

    /**
     * Built once per view model so the instance removed in onCleared is the one that was added.
     * Building it resolves the podcast player when the view model is constructed.
     */
    private val sessionListener = TripleHolder(castSession, castError, podcastPlayer.value)

    fun initCastSession(context: Context) {
        try {
            val castContext: CastContext = CastContext.getSharedInstance(context.applicationContext)
            sessionManager = castContext.sessionManager
            // Without this, a session that was already connected before registration would never
            // reach castSession.
            sessionManager?.currentCastSession?.let {
                castSession.value = it
            }
            sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
        } catch (e: Exception) {
            GooglePlayServicesUnavailable("")
            castError.value = FailedCastingState()
            podcastPlayer.value
            castError.value!!
        }
    }

    override fun onCleared() {
        super.onCleared()
        sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }
}
