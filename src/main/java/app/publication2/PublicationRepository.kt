/*
 * Builds a lazy stream of publication sections from a local and a remote ArticleApiClient. The
 * local result is emitted first, then the remote one after it passes through a
 * WebViewActionHandler step. Each emitted item is then mapped by a ZipResponseMapper step. kind
 * selects multimedia sections (0) or plain sections (any other value). Nothing is fetched until
 * the returned Observable is subscribed.
 */
package app.publication2

import app.api.tm.ArticleApiClient
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.dalvovik.downloader.zip.ZipResponseMapper

open class PublicationRepository(
    val localPublicationApi: ArticleApiClient,
    val remotePublicationApi: ArticleApiClient,
    val kind: Int
) {

    fun fetchPublications(): Observable<Any> {
        if (kind == 0) {
            val local = localPublicationApi.fetchMultimediaSections()
            val remote = remotePublicationApi.fetchMultimediaSections()
            val remoteMapper = CallbackAdapter(WebViewActionHandler(this, 13), 0)
            // concat subscribes to remote only after local finishes, so for two successful sources
            // the order is always local item, then remote item.
            val merge = Single.concat(local, remote.flatMap { remoteMapper.apply(it) as SingleSource<out Any> })
            val resultMapper = CallbackAdapter(ZipResponseMapper(4), 1)
            // The work runs on the io scheduler, and results are delivered on the Android main
            // thread.
            val mapped = merge.map(resultMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            return mapped.toObservable()
        } else {
            // Same pipeline as above, but with the plain section calls and handler/mapper kinds
            // 14/2 and 5/3.
            val local = localPublicationApi.fetchSections()
            val remote = remotePublicationApi.fetchSections()
            val remoteMapper = CallbackAdapter(WebViewActionHandler(this, 14), 2)
            val merge = Single.concat(local, remote.flatMap { remoteMapper.apply(it) as SingleSource<out Any> })
            val resultMapper = CallbackAdapter(ZipResponseMapper(5), 3)
            val mapped = merge.map(resultMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            return mapped.toObservable()
        }
    }
}
