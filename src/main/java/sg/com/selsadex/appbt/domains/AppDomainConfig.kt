package sg.com.selsadex.appbt.domains

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Shares the app's links (articles, podcasts, widgets) through the system share sheet and opens an
 * article by its web address.
 */
class AppDomainConfig : KoinComponent {

    private val navigation: NavigationCallbacks by inject()

    /**
     * Offers [url] to the apps that take plain text, with [title] as the subject when there is one.
     * Without a context nothing is shared.
     */
    fun share(context: Context?, url: String, title: String?) {
        if (context == null) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            if (!title.isNullOrBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, title)
            }
        }
        val chooser = Intent.createChooser(send, title)
        // Outside an activity the chooser needs a task of its own.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    fun shareGeneratedDynamicLink(context: Context, generatedLink: String, headName: String) {
        share(context, generatedLink, headName)
    }

    /**
     * Opens the article at [url] in the app's web view, titled [title].
     */
    fun openArticle(context: Context, url: String, title: String?) {
        navigation.openWebView(context, url, title)
    }
}
