/*
 * Turns a tap on an article image into a gallery launch: gotoGallery hands the article's images,
 * address and tapped position to the injected navigation callbacks.
 */
package sg.com.selsadex.appbt.views.details.listeners

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/** Opens the gallery of the article's images at the tapped one. */
class DetailsGalleryClickListener(val context: Context, val article: ArticleDetail) : DetailsCallbacks, KoinComponent {
    /**
     * Koin resolves this on first use.
     */
    val activityLauncher: Lazy<NavigationCallbacks> = inject()

    fun gotoGallery(position: Int) {
        activityLauncher.value.openGallery(context, article.images, article.url, position)
    }
}
