/*
 * Shows the search screen in Compose. Its bookmark, share and card-click callbacks are bound to
 * the search view model's analytics manager. After the content is set, the view model is attached
 * to the activity. Results from activities launched for a result hand their returned intent to the
 * view model. onResume records the screen and registers the video settings listener and network
 * callback; onPause removes them again.
 */
package sg.com.selsadex.appbt.views.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.bigbrother.core.data.ScreenName

class TmSearchActivity : BaseActivity() {
    private val searchViewModel: SearchViewModel by viewModel()
    private val videoViewModel: SharedVideoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SearchScreenContent(
                searchViewModel = searchViewModel,
                onBookmarkToggle = searchViewModel.homeAndMediaAnalyticManager::trackBookmarkToggle,
                onShare = searchViewModel.homeAndMediaAnalyticManager::shareArticle,
                onPush = searchViewModel.homeAndMediaAnalyticManager::trackCardClick,
            )
        }
        searchViewModel.attach(this)
    }

    /**
     * Registered as a field initialiser, so registration happens before the activity starts. A
     * result without data is ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.let { searchViewModel.handleSelection(it) }
    }

    override fun onResume() {
        super.onResume()
        // The screen is set to internal search before the view is tracked with baseAnalyticsData.
        searchViewModel.homeAndMediaAnalyticManager.run { analyticHelper.setScreenFromEnum(ScreenName.INTERNAL_SEARCH); trackScreenView(analyticHelper.baseAnalyticsData()) }
        videoViewModel.registerSettingListener()
        videoViewModel.registerNetworkCallback(this)
    }

    override fun onPause() {
        super.onPause()
        val settingUseCase = videoViewModel.videoAutoplayUseCase
        // Removes the autoplay use case's listener from the account preferences, pairing with
        // registerSettingListener in onResume.
        settingUseCase.listener.let {
            settingUseCase.accountRepo.preferences.unregisterOnSharedPreferenceChangeListener(it)
        }
        videoViewModel.unregisterNetworkCallback(this)
    }
}
