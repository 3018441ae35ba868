/*
 * Relays a single podcast lookup to a PodcastAddListener. A success maps the emitted PodcastItem
 * to podcast data and reports it with the stored type. An error reports the throwable with the id
 * and type. Both then dispose the subscription saved in onSubscribe and clear it.
 */
package app.observers3

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import app.podcast.PodcastItem
import com.bumptech.glide.PodcastMappers
import ec.PodcastAddListener
import sg.com.selsadex.podcast.data.model.PodcastType

class PodcastAddObserver(
    val repository: PodcastAddListener,
    val podcastId: String,
    val podcastType: PodcastType
) : SingleObserver<Any> {

    var disposable: Disposable? = null

    override fun onError(error: Throwable) {
         val type = podcastType
         repository.onPodcastLoadFailed(error, podcastId, type)
         disposable?.dispose()
         disposable = null
    }

    override fun onSubscribe(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun onSuccess(value: Any) {
         val item = value as PodcastItem
         val data = PodcastMappers.podcastItemToData(item)
         val type = podcastType
         repository.onPodcastLoaded(data, type)
         disposable?.dispose()
         disposable = null
    }
}
