package app.util4

import app.content.ContentData
import app.imgbutton.ButtonStates
import app.imgbutton.ButtonStyle
import app.imgbutton.ImgButtonData
import app.compose.compose
import sg.com.selsadex.appbt.R

/*
 * The action buttons of the listing cards, as UiHelpers.IconButtonRow draws them: bookmark (a
 * checkable button showing whether the story is saved) and share, and for podcasts download and
 * add to the queue. Each click hands the card's content to the caller's callback.
 */

/** Bookmark and share. */
fun buildDefaultPodcastActions(
    contentData: ContentData, isBookmarked: Boolean, style: ButtonStyle,
    onBookmarkClick: (Nothing) -> Any?, onShareClick: (Nothing) -> Any?,
): List<ImgButtonData> = listOf(
    ImgButtonData(ButtonStates(R.drawable.ic_card_bookmark_off, R.drawable.ic_card_bookmark_on, R.drawable.ic_card_bookmark_on),
        style.tintStates, "Bookmark", checkable = true, isChecked = isBookmarked) { onBookmarkClick.send(contentData) },
    ImgButtonData(ButtonStates(R.drawable.ic_menu_share, R.drawable.ic_menu_share, R.drawable.ic_menu_share),
        style.tintStates, "Share") { onShareClick.send(contentData) },
)

/** Bookmark and share, then download when [canDownload] and add to the queue when [canAddToQueue]. */
fun buildActionButtons(
    contentData: ContentData, isBookmarked: Boolean, style: ButtonStyle, canDownload: Boolean, canAddToQueue: Boolean,
    onBookmarkClick: (Nothing) -> Any?, onShareClick: (Nothing) -> Any?,
    onDownloadPodcastClick: (Nothing) -> Any?, onAddToQueueClick: (Nothing) -> Any?,
): List<ImgButtonData> = buildDefaultPodcastActions(contentData, isBookmarked, style, onBookmarkClick, onShareClick) +
    listOfNotNull(
        if (canDownload) ImgButtonData(ButtonStates(R.drawable.ic_download, R.drawable.ic_download, R.drawable.ic_download),
            style.tintStates, "Download") { onDownloadPodcastClick.send(contentData) } else null,
        if (canAddToQueue) ImgButtonData(ButtonStates(R.drawable.ic_card_add_to_queue, R.drawable.ic_card_add_to_queue, R.drawable.ic_card_add_to_queue),
            style.tintStates, "Add to queue") { onAddToQueueClick.send(contentData) } else null,
    )

/**
 * The podcast card's buttons: a paid episode offers no download, and one already downloaded
 * offers no second download.
 */
fun buildPodcastActions(
    contentData: ContentData, isBookmarked: Boolean, style: ButtonStyle, isPaid: Boolean, isDownloaded: Boolean,
    onBookmarkClick: (Nothing) -> Any?, onShareClick: (Nothing) -> Any?,
    onDownloadPodcastClick: (Nothing) -> Any?, onAddToQueueClick: (Nothing) -> Any?,
): List<ImgButtonData> = buildActionButtons(contentData, isBookmarked, style, !isPaid && !isDownloaded, true,
    onBookmarkClick, onShareClick, onDownloadPodcastClick, onAddToQueueClick)

fun AppHelper.Companion.buildDefaultPodcastActions(
    contentData: ContentData, isBookmarked: Boolean, style: ButtonStyle,
    onBookmarkClick: (Nothing) -> Any?, onShareClick: (Nothing) -> Any?,
) = app.util4.buildDefaultPodcastActions(contentData, isBookmarked, style, onBookmarkClick, onShareClick)

fun AppHelper.Companion.buildActionButtons(
    contentData: ContentData, isBookmarked: Boolean, style: ButtonStyle, canDownload: Boolean, canAddToQueue: Boolean,
    onBookmarkClick: (Nothing) -> Any?, onShareClick: (Nothing) -> Any?,
    onDownloadPodcastClick: (Nothing) -> Any?, onAddToQueueClick: (Nothing) -> Any?,
) = app.util4.buildActionButtons(contentData, isBookmarked, style, canDownload, canAddToQueue,
    onBookmarkClick, onShareClick, onDownloadPodcastClick, onAddToQueueClick)

@Suppress("UNCHECKED_CAST")
private fun ((Nothing) -> Any?).send(contentData: ContentData) {
    (this as (ContentData) -> Any?)(contentData)
}

/** The played length of a card, in minutes, as a small label. */
fun AppHelper.Companion.durationBadge(minutes: Long, changed: Int, composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) =
    composer.compose { androidx.compose.material3.Text("$minutes min", modifier, style = app.theme.AppTheme.typography.labelSmall) }
