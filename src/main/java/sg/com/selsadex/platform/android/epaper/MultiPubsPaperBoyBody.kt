package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.callback.EventNotifier
import app.compose.compose
import app.compose.read
import app.issue.IssueManager
import paperboy.PaperBoyEvent
import sg.com.selsadex.platform.android.epaper.data.Publication

/**
 * The e-paper's download and event host around [content] (the multi-publication screens): for
 * [publication] it starts the downloads the state asks for (BackgroundDownloadStarter), turns a
 * pending edition request (currentPub) into one (PendingDownloadRequester), resumes the background
 * downloads when the reader closes (ReaderDestroyedEffect) and hands the replica reader's events to
 * [onPaperBoyEvent] while it is shown (ReadingEventListenerEffect). Hand-driven body with its restart
 * lambda MultiPubsPaperBoyComposable. defaultBits 8/16/32/64: paperBoyState (saved state),
 * issueManager (the shared one), readingEventManager (the reader's EventNotifier) and
 * onPaperBoyEvent (ignored) take their defaults.
 */
fun MultiPubsPaperBoy(
    publication: Publication,
    authToken: () -> String,
    appFlavor: String,
    paperBoyState: MultiPubsPaperBoyState,
    issueManager: IssueManager?,
    readingEventManager: EventNotifier,
    onPaperBoyEvent: (PaperBoyEvent) -> Unit,
    content: @Composable () -> Unit,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(-1849735542)
    @Suppress("UNCHECKED_CAST")
    val state = if (defaultBits and 8 != 0) {
        composer.read { rememberSaveable(saver = MultiPubsPaperBoyState.saver as Saver<MultiPubsPaperBoyState, Any>) { MultiPubsPaperBoyState() } }
    } else paperBoyState
    val manager = if (defaultBits and 16 != 0) null else issueManager
    val events = if (defaultBits and 32 != 0) EventNotifier else readingEventManager
    val onEvent = if (defaultBits and 64 != 0) PaperBoyEventLambda() else onPaperBoyEvent
    val context = composer.read { LocalContext.current }
    composer.compose {
        DisposableEffect(context, state, effect = ReaderDestroyedEffect(context, authToken, manager, state))
        DisposableEffect(events, onEvent, effect = ReadingEventListenerEffect(events, onEvent))
        val pending = state.currentPub.value
        LaunchedEffect(pending, publication) { PendingDownloadRequester(state, publication).run() }
        val requestId = state.pubList[publication]
        // Again for each new state of the request: a repeated request of the same edition starts (or reopens) it too.
        LaunchedEffect(publication, requestId, state.selectedPubs[publication]?.get(requestId)) { BackgroundDownloadStarter(manager, state, publication, authToken, context).run() }
        content()
    }
    composer.endRestartGroup()?.updateScope(
        MultiPubsPaperBoyComposable(publication, authToken, appFlavor, paperBoyState, issueManager, readingEventManager, onPaperBoyEvent, content, changed, defaultBits)
    )
}
