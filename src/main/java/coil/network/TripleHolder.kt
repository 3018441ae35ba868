package coil.network

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import sg.com.selsadex.appbt.casting.CastingState
import sg.com.selsadex.appbt.casting.FailedCastingState

/**
 * Holds up to three values [first], [second], [third] whose roles its constructor picks (other
 * parts add theirs): the cast session listener of CastingVM, which publishes the current cast
 * session in [first] (a MutableLiveData of CastSession) and a failure to start or resume one in
 * [second] (a MutableLiveData of CastingState); [third] is the podcast player that the session
 * plays to.
 */
class TripleHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : SessionManagerListener<CastSession> {

    @Suppress("UNCHECKED_CAST")
    private val session: MutableLiveData<CastSession?>
        get() = first as MutableLiveData<CastSession?>

    @Suppress("UNCHECKED_CAST")
    private val error: MutableLiveData<CastingState>
        get() = second as MutableLiveData<CastingState>

    override fun onSessionStarting(castSession: CastSession) {}

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        session.value = castSession
    }

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        this.error.value = FailedCastingState()
    }

    override fun onSessionEnding(castSession: CastSession) {}

    override fun onSessionEnded(castSession: CastSession, error: Int) {
        session.value = null
    }

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {}

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        session.value = castSession
    }

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
        this.error.value = FailedCastingState()
    }

    override fun onSessionSuspended(castSession: CastSession, reason: Int) {}
}
