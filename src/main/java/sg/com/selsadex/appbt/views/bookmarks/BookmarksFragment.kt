/*
 * Hosts the bookmarks screen as a Compose view that draws BookmarksList from this screen's
 * BookmarksViewModel. Creating the view does three things: it wires errors to a
 * BookmarkActionObserver, starts a coroutine that reloads bookmarks while the screen is resumed,
 * and fires the bookmarks deletion tutorial. Each resume pushes the shared podcast view model's
 * state into its queue LiveData and observes that state for visibility.
 */
package sg.com.selsadex.appbt.views.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.theme.AppTheme
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen
import sg.com.selsadex.platformdata.enums.VisibleScreen
import sg.com.selsadex.ui.bookmark.BookmarksViewModel
import sg.com.selsadex.ui.bookmark.observers.BookmarkActionObserver
import tutorial.TutorialTrigger
import triggers.invokeWithDefaultScreen

class BookmarksFragment : BaseFragment() {

    /**
     * The bookmarks view model is scoped to this fragment. The podcast view model comes from
     * sharedViewModel and so is shared with the host activity.
     */
    private val bookmarkViewModel: BookmarksViewModel by viewModel()
    private val tutorialTrigger: TutorialTrigger by inject(named("bookmarks"))
    private val sharedViewModel: PodcastViewModel by sharedViewModel()

    override fun isBottomNavVisible(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val observer = BookmarkActionObserver(requireContext(), bookmarkViewModel)
        // Errors are observed with the view lifecycle, so the observer is dropped when the view is
        // destroyed, even if the fragment lives on.
        bookmarkViewModel.errorLiveData.observe(viewLifecycleOwner, observer)
        // While the screen is resumed the list follows the stored bookmarks: they are loaded again on
        // each change (and at once). The load runs only while the loader holds no disposable.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the view leaves RESUMED and starts it again
            // on the next resume, so collection restarts each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                bookmarkViewModel.sectionAnalytics.getBookmarks().collect {
                    bookmarkViewModel.bookmarkLoader.takeIf { it.disposable == null }
                        ?.let { bookmarkViewModel.sectionAnalytics.trackChapter(it) }
                }
            }
        }
        context?.apply {
            tutorialTrigger.invokeWithDefaultScreen(this, TriggerScreen.BOOKMARKS_DELETION)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    BookmarksList(bookmarkViewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.queueLiveData.setValue(sharedViewModel.viewState)
        sharedViewModel.observeState(this, VisibilityUpdateObserver(this))
    }

    override fun getVisibleScreen(): VisibleScreen = VisibleScreen.Bookmarks

    override fun isFullScreen(): Boolean = false
}
