package app.publication2

import app.api.tm.ArticleApiClient
import io.reactivex.E_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.flowable.d_2
import io.reactivex.internal.operators.flowable.g_2
import io.reactivex.internal.operators.flowable.x_2
import io.reactivex.internal.operators.observable.J_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.schedulers.e_2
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

    fun fetchPublications(): J_2 {
        if (kind == 0) {
            val local = localPublicationApi.fetchMultimediaSections()
            val remote = remotePublicationApi.fetchMultimediaSections()
            val remoteMapper = CallbackAdapter(WebViewActionHandler(this, 13), 0)
            // The remote call is wrapped with remoteMapper before being passed with the local
            // call. The local call is passed unmapped.
            val merge: d_2 = E_2.e(local, f_2(remote, remoteMapper, 1))
            val resultMapper = CallbackAdapter(ZipResponseMapper(4), 1)
            // Results are delivered on AndroidSchedulers.mainThread(), so subscribers can touch
            // views.
            val mapped: x_2 = g_2(merge, resultMapper, 1)
                .n(e_2.c)
                .j(AndroidSchedulers.mainThread())
            return J_2(mapped, 3)
        } else {
            val local = localPublicationApi.fetchSections()
            val remote = remotePublicationApi.fetchSections()
            val remoteMapper = CallbackAdapter(WebViewActionHandler(this, 14), 2)
            val merge: d_2 = E_2.e(local, f_2(remote, remoteMapper, 1))
            val resultMapper = CallbackAdapter(ZipResponseMapper(5), 3)
            val mapped: x_2 = g_2(merge, resultMapper, 1)
                .n(e_2.c)
                .j(AndroidSchedulers.mainThread())
            return J_2(mapped, 3)
        }
    }
}
