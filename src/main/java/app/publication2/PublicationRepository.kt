package app.publication2

import app.api.tm.ArticleApiClient
import io.reactivex.Single as E_2
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import sg.com.selsadex.platformdata.models.network.SectionResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable as d_2
import io.reactivex.Flowable as x_2
import io.reactivex.Observable as J_2
import io.reactivex.schedulers.Schedulers as e_2
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.dalvovik.downloader.zip.ZipResponseMapper

/**
 * kind 0 fetches multimedia sections and any other value fetches plain sections. Both paths build
 * the same pipeline.
 */
open class PublicationRepository(
    val localPublicationApi: ArticleApiClient,
    val remotePublicationApi: ArticleApiClient,
    val kind: Int
) {

    fun fetchPublications(): J_2<Any> {
        if (kind == 0) {
            val local = localPublicationApi.fetchMultimediaSections()
            val remote = remotePublicationApi.fetchMultimediaSections()
            val remoteMapper = CallbackAdapter(WebViewActionHandler(this, 13), 0)
            // The remote call falls back to remoteMapper's local answer when it fails; the local
            // call is passed unmapped.
            val merge: d_2<SectionResponse> = E_2.concat(local, remote.onErrorResumeNext(remoteMapper as Function<Throwable, SingleSource<SectionResponse>>))
            val resultMapper = CallbackAdapter(ZipResponseMapper(4), 1)
            // Results are delivered on AndroidSchedulers.mainThread(), so subscribers can touch
            // views.
            val mapped: x_2<Any> = merge.map(resultMapper)
                .subscribeOn(e_2.io())
                .observeOn(AndroidSchedulers.mainThread())
            return mapped.toObservable()
        } else {
            val local = localPublicationApi.fetchSections()
            val remote = remotePublicationApi.fetchSections()
            val remoteMapper = CallbackAdapter(WebViewActionHandler(this, 14), 2)
            val merge: d_2<SectionResponse> = E_2.concat(local, remote.onErrorResumeNext(remoteMapper as Function<Throwable, SingleSource<SectionResponse>>))
            val resultMapper = CallbackAdapter(ZipResponseMapper(5), 3)
            val mapped: x_2<Any> = merge.map(resultMapper)
                .subscribeOn(e_2.io())
                .observeOn(AndroidSchedulers.mainThread())
            return mapped.toObservable()
        }
    }
}
