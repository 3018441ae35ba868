/*
 * Hosts the word quiz Compose screen and links it to podcast playback. onCreate prepares
 * text-to-speech, hands the quiz view model its completion texts, sets the screen state and then
 * loads the feed. onCreateView registers a playback queue observer and returns a ComposeView that
 * draws WordQuizScreen with the same view model.
 */
package sg.com.selsadex.appbt.views.bnavigation.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedFragment
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.composescreen.screen.quiz.QuizCompletionHandler
import sg.com.selsadex.composescreen.screen.quiz.WordQuizScreen
import sg.com.selsadex.platformdata.models.cards.WordQuizCompletedData
import sg.com.selsadex.platformdata.models.network.SpecialSection

class TMWordQuizFragment : BaseSectionFeedFragment() {
    /**
     * The quiz view model gets the SpecialSection from the fragment arguments; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val wordQuizViewModel by viewModel<TMWordQuizViewModel> {
        parametersOf(
            requireArguments().getParcelable<SpecialSection>("views.sectionfeed.key_special_section")
        )
    }
    private val playerViewModel by viewModel<PodcastViewModel>()

    fun shouldShowAds() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerViewModel.setupTextToSpeech()
        // The completion texts are resolved here with the fragment's context and set before
        // loadFeed runs.
        wordQuizViewModel.completedData =
            WordQuizCompletedData(
                title = getString(R.string.image_quiz_complete_title),
                caption = getString(R.string.wordquiz_complete_desc),
                buttonText = getString(R.string.quiz_summary_button_label)
            )
        wordQuizViewModel.screenState.value = QuizCompletionHandler
        wordQuizViewModel.loadFeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observed with this fragment as owner; each queue change makes the quiz view model
        // recheck for an audio message.
        playerViewModel.observeQueue(this) {
            wordQuizViewModel.checkForAudioMessage()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                WordQuizScreen(
                    koinViewModel = wordQuizViewModel,
                    onBackClick = {}
                )
            }
        }
    }
}
