package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.saveable.SaverScope

/**
 * Saves a MultiPubsPaperBoyState (its saver, for rememberSaveable): the issue numbers, download
 * states and pending downloads by publication, the current issue URL and page flag, and the query,
 * in that order, which MultiPubsPaperBoyStateRestoreFunction reads back.
 */
object MultiPubsPaperBoyStateSaveFunction : (SaverScope, MultiPubsPaperBoyState) -> Any {
    override fun invoke(scope: SaverScope, state: MultiPubsPaperBoyState): Any = listOf(
        HashMap(state.pubList),
        HashMap(state.selectedPubs.mapValues { HashMap(it.value) }),
        HashMap(state.pageHistory.mapValues { HashMap(it.value) }),
        state.currentPub.value,
        state.currentPage.value,
        state.query.value,
    )
}
