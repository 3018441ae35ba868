package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.EpaperDetailUseCaseHolder

/**
 * What the e-paper detail screen shares a page with: its use cases and the web view helper, both
 * looked up when first used.
 */
class DetailShareManager : KoinComponent {
    @Suppress("UNCHECKED_CAST")
    val useCases: Lazy<EpaperDetailUseCaseHolder> = lazy(DetailShareManagerUseCaseLookup(this)) as Lazy<EpaperDetailUseCaseHolder>

    @Suppress("UNCHECKED_CAST")
    val webViewUtil: Lazy<WebViewUtil> = lazy(DetailShareManagerWebViewUtilLookup(this)) as Lazy<WebViewUtil>
}
