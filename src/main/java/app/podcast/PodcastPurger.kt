/*
 * Constructing this class at once runs the podcast purge off the main thread and prints any
 * error's stack trace.
 */
package app.podcast

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PodcastPurger(podcastRepo: PodcastRepository) {
    val repository = podcastRepo

    init {
        // Completable.create calls CallbackAdapter.subscribe (kind 2), which runs the DAO's purge
        // update inside a transaction.
        Completable.create(CallbackAdapter(podcastRepo, 2))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                it.printStackTrace()
            })
    }
}
