package sg.com.selsadex.appbt.views.details.fragments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import app.support3.ArticleDetailsActivityHolder
import java.io.File
import app.perf.TraceRegistry
import sg.com.selsadex.appbt.views.details.fragments.VideoCardHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.prefs.PreferencesStore
import app.article2.ArticleTracker
import flagpole.FeatureConfig
import sg.com.selsadex.loginmodule.data.impl.LoginSessionStore
import app.bookmarks.BookmarksLoader
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.webView.WebViewEventHandler
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.views.details.usecases.SwipeTooltipStore
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle
import sg.com.selsadex.appbt.views.details.ExtendedJavascriptInterface
import sg.com.selsadex.download.utils.GlobalDirectory

/**
 * Base for article detail screens: fixed view lookups, injected services and the stylesheet link
 * shared by its subclasses.
 */
abstract class ArticleDetailsView(
    val controller: ArticleDetailsController?, val rootView: ConstraintLayout,
    val secondController: ArticleDetailsController?, val baseUrl: String,
) : KoinComponent {

    /**
     * Each lookup resolves one fixed id, and the non-null return type makes a layout without that
     * id fail at the call.
     */
    companion object {
        fun ConstraintLayout.findTextView(): AppCompatTextView =
            findViewById<AppCompatTextView>(R.id.article_details_paywall_banner_heading_text)!!

        fun View.findFlexboxLayout(): FlexboxLayout =
            findViewById<FlexboxLayout>(R.id.article_details_los_container)!!

        fun ConstraintLayout.findRecyclerView(): RecyclerView =
            findViewById<RecyclerView>(R.id.article_details_events_list)!!

        fun View.findWebView(): ArticleDetailWebView =
            findViewById<ArticleDetailWebView>(R.id.article_details_web_view)!!

        fun ConstraintLayout.findViewGroup(): ViewGroup =
            findViewById<ViewGroup>(R.id.article_details_web_view_container)!!
    }

    var javascriptInterface: ExtendedJavascriptInterface? = null

    val viewRefs = VideoCardHolder(rootView)

    /** The article's presenter (the fragment view that made this view), as the page setup reads it. */
    val fragment: AbstractArticleDetailsView get() = controller!!
    val parentView: AbstractArticleDetailsView get() = controller!!

    /** Where the events of web pages opened from the article go (the article's presenter). */
    val navigationListener: WebViewEventHandler get() = controller!!

    /** Whether the swipe tooltip was shown already (it is shown once). */
    val swipeTooltipLazy: Lazy<SwipeTooltipStore> = inject()

    /** The shared analytics data that the article page's link tracking sends with its events. */
    val analyticsTracker: AnalyticsDataFactory by inject()

    /** The analytics client that web pages opened from the article report through. */
    val panoptes: Lazy<PanoptesHandle> = inject()

    /** The article page's layout, under the names the article's presenter reads it by. */
    val layout: ConstraintLayout get() = rootView
    val root: ConstraintLayout get() = rootView
    val containerLayout: ConstraintLayout get() = rootView

    /** The app's trace registry, where the article screen started its load traces. */
    fun traceRegistry(): TraceRegistry = get()

    fun buildCssLink(context: Context, fileName: String): String = cssLink(context, fileName)

    fun getAdsUnitIdAttribute(): String = adsUnitIdAttribute()
    /**
     * Koin resolves this lazily on first access and passes this view in as the presenter's
     * parameter.
     */
    val presenter: AbstractArticleDetailsView by inject { parametersOf(this@ArticleDetailsView) }
    val holder = ArticleDetailsActivityHolder(viewRefs)
    /**
     * The ads handler is built around this screen's root layout.
     */
    private val adsHandler: ArticleAdsHandler by inject { parametersOf(rootView) }
    val tracker: ArticleTracker by inject()
    val userSession: LoginSessionStore by inject()
    val featureConfig: FeatureConfig by inject()
    val preferenceStore: PreferencesStore by inject()
    val bookmarkRepository: BookmarksLoader by inject()
    val articleDetailsService: FeedService by inject()
    val fontSizeRepository: FontSizeRepository by inject()

    /**
     * Open so subclasses can read ad unit ids from another HTML attribute.
     */
    open fun adsUnitIdAttribute(): String = "data-ads-unit-id"

    // Prefers a downloaded stylesheet and falls back to the one bundled in the assets.
    fun cssLink(context: Context, fileName: String): String {
        val cssDirectory = context.filesDir.absolutePath + GlobalDirectory.Type.CSS.path
        val file = File(cssDirectory, fileName)
        if (file.exists()) {
            // The stored version goes into the query string, so a new version gives the stylesheet
            // a new URL.
            val cssVersion = preferenceStore.getString("css_version", "")
            val cssUrl = "file://${file.absolutePath}?version=$cssVersion"
            return "<link rel=\"stylesheet\" type=\"text/css\" href=\"$cssUrl\"/>"
        }
        // Bundled stylesheets get no version query, as they sit in the app's assets under the css
        // folder.
        val cssFilePath = "/css/$fileName"
        val cssUrl = "file:///android_asset$cssFilePath"
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"$cssUrl\"/>"
    }
}
