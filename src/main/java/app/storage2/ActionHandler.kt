package app.storage2

import app.feed.callbacks.PodcastCallback
import app.podcast.PlaylistObserver
import app.podcast.mapper.PodcastMapper
import app.podcast.model.PodcastEntity
import podcast.actions.PodcastDataStore
import app.podcast.store.PodcastRepository
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastFailed
import sg.com.selsadex.appbt.views.podcast.PodcastLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * One class plays many roles. The constructor sets kind, and primary/secondary hold that role's
 * state, so each method casts them to the types its matching constructor stored. Calling a method
 * meant for another kind throws ClassCastException.
 * (Its roles over library internals, and those that nothing in the tree creates, are in
 * ActionHandlerLibraryRoles.kt, out of the build.)
 */
class ActionHandler : PodcastCallback {
    /**
     * Fixed at construction. Only toString branches on it; every other method trusts that it is
     * called on a matching instance.
     */
    val kind: Int

    var primary: Any? = null

    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(podcastDataStore: PodcastDataStore, type: PodcastType) {
        kind = 4
        primary = podcastDataStore
        secondary = type
    }

    /**
     * Secondary comes first here, unlike the (kind, primary, secondary) constructor; check
     * argument order at call sites.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The type is set to QUEUED before any conversion below. The playlist reloads only when an
     * observer is attached.
     */
    override fun onAddToQueue(entity: PodcastEntity, type: PodcastType) {
        entity.podcastType = PodcastType.QUEUED
        val repository = primary as PodcastRepository
        repository.store.save(PodcastMapper.toPodcastData(entity), type)
        val data = PodcastMapper.toPodcastData(entity)
        (secondary as PodcastCallback).onLoaded(data, type)
        val observer: PlaylistObserver? = repository.playlistObserver
        if (observer != null) {
            PodcastMapper.toPodcastData(entity)
            (observer.target as PlaylistViewModel).reload(type)
        }
    }

    override fun onLoaded(data: PodcastData, type: PodcastType) {
        (primary as PodcastViewModel)
            .uiState.setValue(
                PodcastLoaded(
                    secondary as PodcastData
                )
            )
    }

    override fun onQueueError(error: Throwable, podcastId: String, type: PodcastType) {
        (secondary as PodcastCallback).onError(error, type)
    }

    override fun onError(error: Throwable, type: PodcastType) {
        (primary as PodcastViewModel)
            .uiState.setValue(PodcastFailed())
    }

}
