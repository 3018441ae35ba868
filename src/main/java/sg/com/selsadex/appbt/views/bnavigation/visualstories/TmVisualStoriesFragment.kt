/*
 * Section feed fragment that draws the visual stories screen in Compose. It hands the screen
 * wrapper its own stories view model, the video view model it shares with the host activity, and
 * two helpers from the Koin scope.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import helpers.ReelsClickTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedFragment

class TmVisualStoriesFragment : BaseSectionFeedFragment() {
    override fun isToolbarVisible(): Boolean = false

    // The view model gets the selected portrait video of the arguments (an empty one without).
    @JvmField internal val storiesViewModel: Lazy<VisualStoriesViewModel> = viewModel { VisualStoriesFragmentLambdas(this, 0).invoke() as ParametersHolder }
    /**
     * This view model is scoped to the activity, so its state outlives the fragment and is shared
     * with other fragments of that activity.
     */
    private val activityVideoViewModel: SharedVideoViewModel by activityViewModel()
    private val storiesNavigator: VisualStoriesAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val storiesAnalytics: ReelsClickTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading value here creates the stories view model on first composition.
                VisualsStoriesScreenWrapper(storiesViewModel.value, activityVideoViewModel, storiesNavigator, storiesAnalytics)
            }
        }
}
