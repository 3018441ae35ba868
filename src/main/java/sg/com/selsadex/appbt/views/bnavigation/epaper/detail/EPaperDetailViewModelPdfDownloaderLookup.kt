package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Deferred Koin lookup for PdfDownloader, resolved through the component's own scope
 * when it has one.
 */
class EPaperDetailViewModelPdfDownloaderLookup(viewModel: EPaperDetailViewModel) : () -> Any? {
    private val component: KoinComponent = viewModel

    /**
     * Looked up again on each call, with no qualifier and no parameters.
     */
    override fun invoke(): Any? {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(PdfDownloader::class, null, null)
    }
}
