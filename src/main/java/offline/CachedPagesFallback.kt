package offline

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import pdfdata.PdfRepository
import request.PaperRequest
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.dalvovik.models.PublicationPaper

/**
 * When an edition cannot be loaded, its last answer (if one was read before) is shown instead;
 * otherwise the load fails with the original error.
 */
class CachedPagesFallback(
    private val mapper: PdfRepository,
    private val request: PaperRequest,
    private val publication: String,
    private val date: String,
) : Function<Throwable, ObservableSource<List<PublicationPaper>>> {
    override fun apply(error: Throwable): ObservableSource<List<PublicationPaper>> {
        val cached = mapper.cachedPdfResponse(publication, date) ?: return Observable.error(error)
        return Observable.just(mapper.handlePdfResponse(cached, PublicationDefaults.publicationFor(request.publication), date))
    }
}
