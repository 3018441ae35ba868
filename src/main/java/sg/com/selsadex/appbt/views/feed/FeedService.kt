/*
 * Builds RxJava streams over the cached and remote section sources in PublicationDependencies.
 * loadArticle fetches one article's detail on the io scheduler and delivers it to the observer on
 * the main thread. The two feed methods concatenate the cached Single before the remote one, so a
 * subscriber gets up to two emissions, cached first. Each emission is parsed through a handler or
 * mapper wrapped in DelegatingCallback, and those parsers are the shared instances held here,
 * whose displayCategory flag they change.
 */
package sg.com.selsadex.appbt.views.feed

import app.feed.cards.BookmarkCardFeedParser
import app.feed.cards.CardFeedParser
import app.feed.cards.UncategorizedCardFeedParser
import android.provider.Settings
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.DelegatingCallback
import sg.com.selsadex.loginmodule.LoginManager
import app.publication.PublicationDependencies

class FeedService(
    @JvmField val feedRepo: PublicationDependencies,
    @JvmField val cardResponseMasseuse: CardFeedParser,
    categoryResponseMasseuse: UncategorizedCardFeedParser,
    @JvmField val sectionFeedResponseMasseuse: BookmarkCardFeedParser,
    loginManager: LoginManager
) {

    fun loadArticle(detailViewModel: app.observers4.DetailObserver, articleId: String) {
        val repo = feedRepo
        val context = AppUtils.applicationContext
        // The device's ANDROID_ID is sent with every article detail request.
        val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val articleSingle = repo.remoteSectionSource.fetchArticleDetail(articleId, androidId)
        // subscribeOn moves the network call off the main thread; observeOn makes the observer's
        // callbacks run on the main thread, where views may be touched.
        articleSingle.toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(detailViewModel)
    }

    fun getSectionFeed(
        sectionFeed: String,
        hue: Int?,
        page: String
    ): Observable<*> {
        val repo = feedRepo

        // Both sources receive identical arguments, and the local one is passed to Single.e before
        // the remote one.
        val observableLocal = repo.cachedSectionSource.fetchSpecialSectionFeed(
            sectionFeed,
            hue,
            page
        )

        val observableRemote = repo.remoteSectionSource.fetchSpecialSectionFeed(
            sectionFeed,
            hue,
            page
        )

        // concat subscribes to the remote Single only after the local one succeeds; an error from
        // the local one ends the stream before the remote fetch starts.
        val concatenatedObservable = Single.concat(
            observableLocal,
            observableRemote
        )

        val serviceResponse: Observable<*> = concatenatedObservable.toObservable()

        val handler = FeedResponseHandler(this, 0)
        // Every emitted response is parsed with displayCategory forced to true by handler kind 0.
        return serviceResponse.map(DelegatingCallback(handler, 8))
    }

    /**
     * The combined (local, then remote) feed at [fullPath], page [page], parsed into cards.
     */
    fun fetchCombinedFeed(fullPath: String, page: String): Observable<*> = fetchCombinedFeed(this, fullPath, page)

    companion object {

        // Static form that the instance method delegates to; both sources get the same path and
        // page, with null as the third argument.
        @JvmStatic
        fun fetchCombinedFeed(feedService: FeedService, fullPath: String, page: String): Observable<*> {
            val repo = feedService.feedRepo

            val serviceLocal = repo.cachedSectionSource.fetchSectionFeedByFullPath(fullPath, page, null)
            val serviceRemote = repo.remoteSectionSource.fetchSectionFeedByFullPath(fullPath, page, null)

            val mergedServices = Single.concat(
                serviceLocal,
                serviceRemote
            )

            val serviceResponse: Observable<*> = mergedServices.toObservable()

            // With isFirst and isSecond both false, displayCategory is set to true before each
            // parse.
            val mapper = FeedResponseMapper(
                feedService,
                isFirst = false,
                isSecond = false,
                kind = 0
            )
            return serviceResponse.map(DelegatingCallback(mapper, 6))
        }
    }
}
