package sg.com.selsadex.appbt.views.bnavigation.epaper

import android.content.res.Configuration
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.update
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import paperboy.EventContent
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl

/**
 * Click callback whose action is fixed by branch at construction. Branch 0 toggles the calendar,
 * and branch 1 flips the tile view. Branch 2 resets the view model and runs the cover error
 * handler, and any other branch resets it and starts the login flow. Branches 0 and 1 build the
 * same event data and call trackScreenView before trackButtonClick, so the chapters that
 * trackScreenView adds to the shared helper are then blanked by trackButtonClick. The orientation
 * is read at click time, not at construction.
 */
class EpaperClickHandler(private val viewModel: ExtendedEpaperViewModel, private val composeView: ComposeView, private val branch: Int) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                viewModel.toggleCalendar()
                // The keyword "1" turns into pagination 1 in trackButtonClick.
                val eventData = EventContent(
                    categoryName = ContentCategory.FREE.value,
                    internalContentType = ContentType.PDF_PORTAL.value,
                    orientation = orientationName(),
                    internalSearchKeyword = "1"
                )
                viewModel.tracker.trackScreenView(publication = viewModel.currentPublication, eventData = eventData)
                viewModel.tracker.trackButtonClick(data = eventData, buttonLabel = "calendar", publication = viewModel.currentPublication)
            }
            1 -> {
                // update applies the flip atomically to the current state.
                viewModel._uiState.update { it.copy(showTileView = !it.showTileView) }
                val eventData = EventContent(
                    categoryName = ContentCategory.FREE.value,
                    internalContentType = ContentType.PDF_PORTAL.value,
                    orientation = orientationName(),
                    internalSearchKeyword = "1"
                )
                viewModel.tracker.trackScreenView(publication = viewModel.currentPublication, eventData = eventData)
                viewModel.tracker.trackButtonClick(data = eventData, buttonLabel = ClickLabel.ARCHIVE.value, publication = viewModel.currentPublication)
            }
            2 -> {
                viewModel.reset()
                viewModel.coverErrorHandler.handle(composeView.context)
            }
            else -> {
                // settingsDelegate must be an ActivityLauncherImpl here, or the cast throws a
                // ClassCastException after reset has already run.
                viewModel.reset()
                (viewModel.settingsDelegate as ActivityLauncherImpl).startLoginFlow(context = composeView.context, from = ScreenName.COVER.value)
            }
        }
    }

    /** Orientation label of the view's current configuration, or null when it is neither portrait nor landscape. */
    private fun orientationName(): String? {
        // A missing context, resources or configuration falls back to 0, which matches neither
        // orientation constant.
        val orientation = composeView.context?.resources?.configuration?.orientation ?: 0
        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> null
        }
    }
}
