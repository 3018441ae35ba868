/*
 * Shows the bookmarks screen. BookmarkScreen wraps the content in AppTheme, and
 * BookmarkScreenContent reads the view model's bookmarkData state and picks a view by the state's
 * type. A success state draws a titled header with a delete-all action above the bookmark list. An
 * empty state draws a centred image and two texts, and any other state draws nothing. The nullable
 * clickListeners object is passed down to the rows and also receives removeAllBookmarks from the
 * header, so when it is null the delete-all click does nothing.
 */
@file:JvmName("BookmarkComposables")

package sg.com.selsadex.appbt.views.bookmarks.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import androidx.compose.foundation.layout.size

import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.composescreen.screen.home.SectionItemHeader
import sg.com.selsadex.ui.bookmark.BookmarkItem
import sg.com.selsadex.ui.bookmark.BookmarksSuccess
import sg.com.selsadex.ui.bookmark.BookmarksViewModel
import sg.com.selsadex.ui.bookmark.EmptyBookmarkItem

import app.theme.AppTheme
import theme.LocalAppColors
import theme.appTypography

/**
 * The viewModel parameter defaults to the instance from the current ViewModelStoreOwner. Callers
 * may pass their own instance instead.
 */
@Composable
fun BookmarkScreen(
    typeParser: ComposeCardParser,
    clickListeners: SectionFeedListing?,
    modifier: Modifier,
    viewModel: BookmarksViewModel = viewModel(),
) {
    AppTheme {
        BookmarkScreenContent(
            viewModel = viewModel,
            clickListeners = clickListeners,
            modifier = modifier,
            typeParser = typeParser,
        )
    }
}

@Composable
private fun BookmarkScreenContent(
    viewModel: BookmarksViewModel,
    clickListeners: SectionFeedListing?,
    modifier: Modifier,
    typeParser: ComposeCardParser,
) {
    // collectAsStateWithLifecycle recomposes on each new value and pauses collection while the
    // lifecycle is below STARTED. Only two state types are handled here, and any other value falls
    // to the else branch, which draws nothing.
    when (val result = viewModel.bookmarkData.collectAsStateWithLifecycle().value) {
        is BookmarksSuccess -> {
            // Only the header section receives the caller's modifier. The delete-all lambda uses a
            // safe call, so it is a no-op when there is no listener.
            BookmarkHeaderSection(
                item = result,
                listener = clickListeners,
                modifier = modifier,
                onDeleteAllClick = { clickListeners?.removeAllBookmarks() },
            )
        }
        is EmptyBookmarkItem -> EmptyBookmarkView(modifier)
        else -> {}
    }
}

/**
 * Takes the wider BookmarkItem type, so an empty item passed here still gets the header, with the
 * empty view below it.
 */
@Composable
fun BookmarkHeaderSection(
    item: BookmarkItem,
    listener: SectionFeedListing?,
    modifier: Modifier,
    onDeleteAllClick: () -> Unit,
) {
    Box(
        modifier =
            modifier.fillMaxSize(1f)
                .background(LocalAppColors.current.backgroundColor.value),
    ) {
        Column {
            // zIndex 1f draws the header above its Column siblings wherever they overlap.
            SectionItemHeader(
                SectionItem(name = stringResource(R.string.bookmarks_title)),
                Modifier.zIndex(1f),
                onDeleteAllClick,
            )
            // No modifier is passed here, so the content uses the default empty Modifier.
            BookmarkItemContent(
                item = item,
                listener = listener,
            )
        }
    }
}

@Composable
fun BookmarkItemContent(
    item: BookmarkItem,
    listener: SectionFeedListing?,
    modifier: Modifier = Modifier,
) {
    // Any BookmarkItem subtype other than these two draws nothing.
    when (item) {
        is EmptyBookmarkItem -> {
            EmptyBookmarkView(modifier = modifier)
        }
        is BookmarksSuccess -> {
            BookmarkList(item.data, listener, modifier)
        }
        else -> {}
    }
}

@Composable
fun EmptyBookmarkView(modifier: Modifier) {
    // The test tags let UI tests locate the empty view and its icon. The view fills all of the
    // space it is given and centres its children both ways.
    Column(
        modifier =
            (
                modifier
                    .testTag("EMPTY_BOOKMARK_VIEW")
                    .background(LocalAppColors.current.backgroundColor.value)).fillMaxSize(
                1f,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative for accessibility services.
        // ContentScale.Fit keeps the image's aspect ratio inside the 180dp box.
        Image(
            painter = painterResource(R.drawable.empty_bookmark_page),
            contentDescription = null,
            modifier = Modifier.testTag("BOOKMARKS_ICON").size(180.dp),
            contentScale = ContentScale.Fit,
        )

        // A line height of 28.6sp is 1.3 times the 22sp font size.
        Text(
            text = stringResource(R.string.no_bookmarks_primary),
            modifier = Modifier.padding(horizontal = 70.dp, vertical = 15.dp),
            style =
                appTypography().headlineMedium.copy(
                    color = LocalAppColors.current.textColor.value,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.6.sp,
                ),
        )

        // A line height of 22.5sp is 1.5 times the 15sp font size.
        Text(
            text = stringResource(R.string.no_bookmarks_secondary),
            modifier = Modifier.padding(horizontal = 50.dp),
            style =
                appTypography().bodySmall.copy(
                    color = LocalAppColors.current.textColor.value,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.5.sp,
                ),
        )
    }
}
