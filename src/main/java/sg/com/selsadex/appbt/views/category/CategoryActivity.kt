/*
 * Sets up the category screen. It inflates the layout and gives the Koin-provided host view its
 * root view, nav controller and fragment manager, then adds a collapsed mini player once. Next it
 * starts text-to-speech and queue observation, and it picks one navigation item from the intent
 * extras. The extras are checked in a fixed priority order. The author-id and no-extra branches
 * return early, which skips the compose view setup. onDestroy stops the view model's listening.
 */
package sg.com.selsadex.appbt.views.category

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.commit
import androidx.navigation.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch.ObserverDispatcher
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.platformdata.models.articles.TagFooterLink
import sg.com.selsadex.platformdata.models.network.Keyword
import sg.com.selsadex.platformdata.models.network.Section
import sg.com.selsadex.platformdata.models.network.SpecialSection

class CategoryActivity : BaseActivity() {
    /**
     * Resolved lazily from the activity's Koin scope on first access, so every later cast works on
     * the same instance.
     */
    private val categoryView by lazy { getKoinScope().get<ComponentHost>() }

    private val viewModel: PodcastViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the bound ComponentHost is not a BaseCategoryViewImpl.
        val hostView = getCategoryView() as BaseCategoryViewImpl

        val rootView = layoutInflater.inflate(R.layout.view_category, null)
        // Assigned before any player event can arrive, so setPlayerVisibility can find the
        // container.
        hostView.rootView = rootView

        setContentView(rootView)

        // This lookup needs setContentView to have run first, because it searches the content view
        // for the nav host id.
        hostView.navController = findNavController(R.id.categoryNavigationFragment)

        val section = intent.getParcelableExtra<Section>("KEY_SECTION_KEYWORD")
        // -1 marks an absent author id; the branch below needs a value above -1, so an id of 0
        // counts as present.
        val authorId = intent.getLongExtra("authorId", -1L)
        val authorName = intent.getStringExtra("authorName")
        val keyword = intent.getParcelableExtra<Keyword>("KEY_KEYWORD")
        val tagFooterLink = intent.getParcelableExtra<TagFooterLink>("TAG_FOOTER_LINK")
        val specialSection = intent.getParcelableExtra<SpecialSection>("KEY_SPECIAL_SECTION")

        // Host the mini player fragment path
        hostView.fragmentManager = supportFragmentManager
        hostView.fragmentManager?.let { fm ->
            val tag = hostView.playerFragmentTag
            // Adding only when the tag is free avoids a second player after recreation, when the
            // fragment manager has already restored the earlier one.
            if (fm.findFragmentByTag(tag) == null) {
                fm.commit {
                    add(R.id.categoryPlayerFragment, PodcastPlayerFragment().apply {
                        val bundle = Bundle().apply {
                            // The player starts collapsed.
                            putBoolean("PodcastPlayerFragment.is_expanded", false)
                        }
                        arguments = bundle
                    }, tag)
                }
            }
        }

        viewModel.setupTextToSpeech()

        // The same host instance that receives navigation also receives queue updates, wrapped in
        // ObserverDispatcher.
        viewModel.observeQueue(this, ObserverDispatcher(getCategoryView()))

        // The first match wins: section, author id, keyword, tag footer link, then special
        // section; an intent that carries both a section and a keyword navigates only to the
        // section.
        when {
            section != null -> {
                (getCategoryView() as CategoryNavigationHandler).handleNavigation(
                    CategorySectionItem(section))
            }
            authorId > -1 -> {
                (getCategoryView() as CategoryNavigationHandler).handleNavigation(
                    CategoryBackItem()
                )
                // Returning here skips the compose view setup for author navigation.
                return
            }
            keyword != null -> {
                (getCategoryView() as CategoryNavigationHandler).handleNavigation(
                    CategoryKeywordItem(keyword)
                )

            }
            tagFooterLink != null -> {
                (getCategoryView() as CategoryNavigationHandler).handleNavigation(
                    CategoryTagFooterItem(tagFooterLink)
                )
            }
            specialSection != null -> {
                (getCategoryView() as CategoryNavigationHandler).handleNavigation(
                    CategoryBackItem()
                )
            }
            else -> {
                (getCategoryView() as CategoryNavigationHandler).handleNavigation(
                    CategoryCloseItem()
                )
                // Returning here skips the compose view setup when no recognised extra is present.
                return
            }
        }

        // The !! throws if the layout has no composeView, and the cast throws if that view is not
        // a ComposeView.
        val composeView: View = findViewById<View>(R.id.composeView)!!
        setUpComposeView(composeView as ComposeView)
    }

    override fun onDestroy() {
        // Listening stops before super.onDestroy tears the activity down.
        viewModel.stopListening()
        super.onDestroy()
    }


    @JvmName("categoryHost")
    private fun getCategoryView() : ComponentHost = categoryView
}
