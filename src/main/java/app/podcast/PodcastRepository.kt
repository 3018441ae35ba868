/*
 * Maps podcast data to a PodcastItem and inserts it on the IO scheduler, then hands the DAO result
 * to the given observer on the main thread.
 */
package app.podcast

import app.observers3.PodcastAddObserver
import app.time.TimeProvider
import com.bumptech.glide.PodcastMappers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import podcast.PodcastData

class PodcastRepository(val podcastDao: PodcastDao, val clock: TimeProvider) {

    fun insertPodcast(podcastData: PodcastData, observer: PodcastAddObserver) {
        val item = PodcastMappers.podcastDataToItem(podcastData).apply {
            // Sets createdDate from the injected clock, in whole milliseconds.
            createdDate = clock.now.inWholeMilliseconds
        }
        // fromCallable defers the insert until subscription, so it runs on the IO thread, and an
        // exception from insert reaches the observer's onError.
        Single.fromCallable { podcastDao.insert(item) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
