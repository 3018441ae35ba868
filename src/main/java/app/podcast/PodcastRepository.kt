package app.podcast

import app.observers3.PodcastAddObserver
import app.time.TimeProvider
import cache.CacheValue
import com.bumptech.glide.c_2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import podcast.PodcastData2

class PodcastRepository(val podcastDao: PodcastDao, val clock: TimeProvider) {

    fun insertPodcast(podcastData: PodcastData2, observer: PodcastAddObserver) {
        // createdDate comes from the injected clock, not from the mapped data.
        val item = c_2.e0(podcastData).apply {
            createdDate = CacheValue.toTimestamp(clock.now())
        }
        // fromCallable defers the insert until subscription. An exception from insert reaches the
        // observer's onError on the main thread.
        Single.fromCallable { podcastDao.insert(item) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
