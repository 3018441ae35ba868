@file:JvmName("EpaperScreenKt")

package sg.com.selsadex.composescreen.screen.epaper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import epaper.data2.DateKeyedMap
import java.util.Locale
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState

/** A Java content class (EpaperMessageContent, EpaperPageContent, the slot icons) as a composable slot. */
@Suppress("UNCHECKED_CAST")
private fun slot(content: Any): @Composable () -> Unit = content as @Composable () -> Unit

/**
 * The e-paper tab of several publications (the e-paper fragment draws it): the download state of
 * the publication's current edition goes to [onSelect] as it changes; an error without a status
 * code (a refusal, [index], is the cover's to answer) shows the error title and message
 * (EpaperMessageContent 0 and 1); a loaded archive with no edition shows the empty message
 * (EpaperMessageContent 2); then the e-paper home screen in the e-paper theme (EpaperPageContent):
 * [topBar] is its onboarding, [content] its cover and [onPageLoaded] its tile view. Hand-driven;
 * restart lambda EpaperScreenContent. The other callbacks are the screen's actions, handed on with
 * the restart.
 */
fun EpaperMultiPubsScreen(
    viewModel: EPaperMultiPubsUIState,
    state: MultiPubsPaperBoyState,
    publication: Publication,
    text: String?,
    modifier: Modifier?,
    index: Int?,
    onSelect: ((Any?) -> Unit)?,
    onPageChange: ((Any?) -> Unit)?,
    onZoomChange: ((Any?) -> Unit)?,
    onRefresh: (() -> Unit)?,
    onRetry: (() -> Unit)?,
    onClose: (() -> Unit)?,
    onBack: (() -> Unit)?,
    onShare: (() -> Unit)?,
    onOpenSettings: (() -> Unit)?,
    topBar: ((Composer, Int) -> Unit)?,
    content: ((Composer, Int) -> Unit)?,
    onPageLoaded: ((DateKeyedMap<String>, Composer, Int) -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val c = composer!!.startRestartGroup(-1380229931)
    c.compose {
        LaunchedEffect(state, publication) {
            publicationDownloadStateEffect(state, publication) { downloadState -> onSelect?.invoke(downloadState) }
        }
        Column(modifier = modifier ?: Modifier) {
            if (viewModel.errorState != null && index == null) {
                slot(EpaperMessageContent(viewModel, 0))()
                slot(EpaperMessageContent(viewModel, 1))()
            }
            if (viewModel.availableDatesMap[publication]?.isEmpty() == true) {
                slot(EpaperMessageContent(viewModel, 2))()
            }
            slot(EpaperPageContent(viewModel, publication, topBar, content, onPageLoaded, 1))()
        }
    }
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(
        EpaperScreenContent(
            viewModel, state, publication, text, modifier, index, onSelect, onPageChange, onZoomChange, onRefresh, onRetry,
            onClose, onBack, onShare, onOpenSettings, topBar, content, onPageLoaded, changed, defaults,
        ) as (Composer, Int) -> Unit
    )
}

/**
 * The cover of one publication's edition ([content]) and, while [expanded], the download control
 * of that edition (the publication's current issue in [state]): the icon of its download state
 * (EpaperSlotComposables: downloaded, download, pause while downloading, retry after a failure),
 * whose tap hands the state to [onSelect] (not downloaded), [onBack] (downloading) or [onRetry]
 * (failed). [pages] and [thumbnails] are the edition covers and issue indexes by date, handed on
 * with the restart (EpaperLayoutContent).
 */
fun EpaperContent(
    publication: Publication,
    expanded: Boolean,
    modifier: Modifier?,
    pages: DateKeyedMap<*>?,
    thumbnails: DateKeyedMap<*>?,
    state: MultiPubsPaperBoyState,
    locale: Locale?,
    onSelect: ((Any?) -> Unit)?,
    onBack: ((Any?) -> Unit)?,
    content: ((Composer, Int) -> Unit)?,
    onRetry: ((Any?) -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val c = composer!!.startRestartGroup(1466117418)
    c.compose {
        Column(modifier = modifier ?: Modifier) {
            content?.let { slot(it)() }
            if (expanded) {
                val downloadState = state.selectedPubs[publication]?.get(state.pubList[publication])
                val (icon, onClick) = when (downloadState) {
                    is PaperBoyDownloadState.Downloaded, is PaperBoyDownloadState.Completed -> EpaperSlotComposables.firstComposable to onSelect
                    is PaperBoyDownloadState.DownloadRequested, is PaperBoyDownloadState.Started,
                    is PaperBoyDownloadState.Downloading -> EpaperSlotComposables.thirdComposable to onBack
                    is PaperBoyDownloadState.Failed -> EpaperSlotComposables.fourthComposable to onRetry
                    else -> EpaperSlotComposables.secondComposable to onSelect
                }
                Column(modifier = Modifier.padding(horizontal = 16.dp).clickable { onClick?.invoke(downloadState) }) {
                    slot(icon)()
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(
        EpaperLayoutContent(publication, expanded, modifier, pages, thumbnails, state, locale, onSelect, onBack, content, onRetry, changed, defaults)
            as (Composer, Int) -> Unit
    )
}

/** A publication's name (its edition title). Hand-driven; restart lambda ComposableLambdaWrapper 18. */
fun PublicationItem(publication: Publication, modifier: Modifier?, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(-1946312211)
    c.compose {
        val title = if (publication == Publication.TABLA) R.string.edition_tabla else R.string.edition_tamil_murasu
        Text(text = stringResource(title), modifier = modifier ?: Modifier)
    }
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(app.compose.ComposableLambdaWrapper(publication, modifier ?: Modifier, changed, 18) as (Composer, Int) -> Unit)
}
