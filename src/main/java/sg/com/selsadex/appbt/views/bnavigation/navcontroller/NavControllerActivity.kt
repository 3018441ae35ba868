/*
 * Hosts a navigation graph with a podcast player fragment beside it, and picks the first
 * destination from the launching intent. onCreate inflates the layout and hands the root view, the
 * NavController and the support FragmentManager to the shared PodcastPlayerStateHandler. It
 * attaches the collapsed player under a fixed tag and routes the view model's queue events to that
 * handler, which shows or hides the player. It then looks in the intent for a SectionItem, then a
 * SpecialSection, and otherwise navigates with no arguments; each path ends by setting up the
 * compose view. onDestroy stops the view model's listening and removes the tagged player.
 */
package sg.com.selsadex.appbt.views.bnavigation.navcontroller

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.dispatch.ObserverDispatcher
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.SpecialSection

class NavControllerActivity : BaseActivity() {
    /**
     * Resolved from the Koin scope on first access and reused afterwards, so onCreate's field
     * assignments and the queue events reach one instance; events that arrive before
     * fragmentManager is set are dropped by the handler's null checks.
     */
    private val controllerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<PodcastPlayerStateHandler>()
    }
    val controller get() = this.controllerLazy.value
    private val viewModelLazy = viewModel<PodcastViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_nav_host_controller, null)
        controller.view = view
        setContentView(view)
        // findNavController searches the content view for the nav host fragment, so it can only
        // run after setContentView.
        controller.navController = findNavController(R.id.nav_host_fragment)

        viewModelLazy.value.setupTextToSpeech()
        controller.fragmentManager = supportFragmentManager
        // Attach the podcast player once, collapsed
        controller.fragmentManager?.let { fm ->
            fm.findFragmentByTag("NAV_CONTROLLER_PODCAST_PLAYER_FRAGMENT")?: run {
                fm.beginTransaction().run {
                    add(
                        R.id.podcast_player_container,
                        PodcastPlayerFragment().apply {
                            arguments = bundleOf("PodcastPlayerFragment.is_expanded" to false)
                        },
                        "NAV_CONTROLLER_PODCAST_PLAYER_FRAGMENT"
                    )
                    commit()
                }
            }
        }

        // Queue events reach the controller, which only toggles the player's visibility.
        viewModelLazy.value.observeQueue(this, ObserverDispatcher(controller))

        // A missing extra, or a failure while reading it, yields null and moves on to the
        // special-section check.
        val podcastSectionItem: SectionItem? =
            try {
                IntentCompat.getParcelableExtra(intent, "KEY_SECTIONFEED", SectionItem::class.java)
            } catch (ex: Exception) {
                null
            }

        podcastSectionItem?.let {
            val podcastBundle = Bundle().also {
                // Passes the same SectionItem and the analytics origin to the destination; the
                // origin is null when the intent has no such extra.
                it.putParcelable("KEY_SECTIONFEED",
                    IntentCompat.getParcelableExtra(intent, "KEY_SECTIONFEED", SectionItem::class.java))
                it.putString(
                    "KEY_ANALYTICS_FROM",
                    intent.getStringExtra("KEY_ANALYTICS_FROM")
                )
            }
            // Defaults to -1 when the intent carries no FRAGMENT_ID.
            val destinationId = intent.getIntExtra("FRAGMENT_ID", -1)
            controller.navController?.let {
                // Pops the start destination first, so the requested screen takes its place on the
                // back stack rather than stacking on top of it.
                it.popBackStack()
                it.navigate(destinationId, podcastBundle)
            }

            setUpComposeView(findViewById<ComposeView>(R.id.compose_view)!!)

        } ?: run {

            val specialSection =
                try {
                    IntentCompat.getParcelableExtra(
                        intent,
                        "views.sectionfeed.key_special_section",
                        SpecialSection::class.java
                    )
                } catch (ex: Exception) {
                    null
                }

            specialSection?.let {

                val sectionSpecialBundle = Bundle().also {
                    it.putParcelable(
                        "views.sectionfeed.key_special_section",
                        IntentCompat.getParcelableExtra(
                            intent,
                            "views.sectionfeed.key_special_section",
                            SpecialSection::class.java
                        )
                    )
                }

                val specialSectionDestinationId = intent.getIntExtra("FRAGMENT_ID", -1)
                controller.navController?.let {
                    it.popBackStack()
                    it.navigate(specialSectionDestinationId, sectionSpecialBundle)
                }

                setUpComposeView(findViewById<ComposeView>(R.id.compose_view)!!)
                // Returning here keeps the no-argument navigation below from also running.
                return
            }

            val destinationIdWithoutData = intent.getIntExtra("FRAGMENT_ID", -1)
            // Unlike the two branches above, this does not pop first, so the destination sits on
            // top of the start destination.
            controller.navController?.navigate(destinationIdWithoutData)

            setUpComposeView(findViewById<ComposeView>(R.id.compose_view)!!)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelLazy.value.stopListening()
        // Removes the player fragment that onCreate attached under the same tag.
        controller.fragmentManager?.let { fm ->
            fm.findFragmentByTag("NAV_CONTROLLER_PODCAST_PLAYER_FRAGMENT")?.let {
                fm.beginTransaction().run {
                    remove(it)
                    commit()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
