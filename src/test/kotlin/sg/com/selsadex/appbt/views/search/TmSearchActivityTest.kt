/*
 * Opens the search screen from the intent that openSearchAction starts and drives its Compose text
 * field through semantics actions: SetText types the query and OnImeAction submits it. The first
 * test chains searches on one reopened screen, so the recent search, the second page and the
 * replaced results are seen in that order. The second test types without submitting, to see the
 * suggestions.
 */
package sg.com.selsadex.appbt.views.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network3.PublicationApiUrls
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.views.bnavigation.home.openSearchAction
import standin.StandInServer

/** A search shows the server's matching stories page by page (or says that it has none) and is kept in the recent searches. */
@RunWith(RobolectricTestRunner::class)
class TmSearchActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StartedApp.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer(server)
    }

    @Before
    fun start() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openSearch() =
        Robolectric.buildActivity(TmSearchActivity::class.java, StartedApp.startedIntent { openSearchAction(it) }).setup().get()

    @Test
    fun aSearchShowsTheMatchingStoriesAndIsKeptInTheRecentSearches() {
        val screen = openSearch().window.decorView
        val field = screen.semanticsNodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("MRT"))
        field.config[SemanticsActions.OnImeAction].action!!()

        val found = StartedApp.runUntil { screen.texts().contains("New MRT line opens to commuters") }
        assertTrue("the server's matching story is listed", found)

        val again = openSearch().window.decorView
        assertTrue("the search is kept in the recent searches", StartedApp.runUntil { again.texts().contains("MRT") })

        // search() looks up the field again on each call, because the node found earlier belongs
        // to the first screen.
        fun search(query: String) = again.semanticsNodes().first { SemanticsActions.SetText in it.config }.config.let {
            it[SemanticsActions.SetText].action!!(AnnotatedString(query))
            it[SemanticsActions.OnImeAction].action!!()
        }
        search("opens")
        val later = "Library opens Tamil reading room"
        assertTrue("the results go on with their second page", StartedApp.runUntil {
            // Each pass scrolls every scrollable node down by 5000 pixels, so repeated passes
            // reach the list's end and let the next page load until the later headline appears.
            again.semanticsNodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, 5000f) }
            again.texts().contains(later)
        })

        search("zzqx")
        // The expected message is built from the search_no_results string with the query filled
        // in, so it follows the resource rather than a fixed text.
        val message = RuntimeEnvironment.getApplication().getString(R.string.search_no_results, "zzqx")
        // Requiring the earlier headline to be gone shows that the new search replaced the
        // previous results instead of adding to them.
        assertTrue("a new search with no result says so, the last one's pages gone", StartedApp.runUntil { again.texts().contains(message) && later !in again.texts() })
    }

    /** The search's autocomplete: while the reader types, the server's matching stories are suggested; one tapped is searched for. */
    @Test
    fun typingSuggestsTheMatchingStoriesAndATappedOneIsSearched() {
        val screen = openSearch().window.decorView
        val field = screen.semanticsNodes().first { SemanticsActions.SetText in it.config }
        // Only SetText is sent, with no OnImeAction, so a listed headline can only come from the
        // suggestions.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("MRT"))

        val headline = "New MRT line opens to commuters"
        assertTrue("the matching story is suggested", StartedApp.runUntil { screen.texts().contains(headline) })
        // The click goes to the node that has both a click action and the headline text, not to
        // any other node showing it.
        screen.semanticsNodes().first { SemanticsActions.OnClick in it.config && it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == headline } }
            .config[SemanticsActions.OnClick].action!!()

        assertTrue("the suggestion becomes the search", StartedApp.runUntil {
            // The field's EditableText must now equal the whole headline.
            screen.semanticsNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == headline }
        })
    }
}
