/*
 * Streams podcast rows from the Room database to a SectionFeedObserver through a Room flow built
 * over a raw query on the podcasts table. Each method launches a coroutine in the given scope. The
 * flow runs its query again whenever the podcasts table changes and delivers each result through
 * an ObserverCollector. Collection follows the owner's lifecycle: it is cancelled when the owner
 * drops below started and restarts when the owner is started again.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.podcast.PodcastDaoQuery
import app.podcast.PodcastRepository
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedObserver

internal class TmPodcastUseCase(private val podcastRepo: PodcastRepository) {

    /**
     * The below method is to load all downloaded podcast from DB.
     */
    fun loadAllDownloadedPodcasts(
        coroutineScope: CoroutineScope,
        owner: LifecycleOwner,
        observer: SectionFeedObserver
    ) {
        coroutineScope.launch {
            val podcastDao = podcastRepo.podcastDao
            // The query takes no bind arguments, hence the count of zero, and it returns
            // downloaded rows in ascending createdDate order.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM podcasts WHERE isDownloaded = 1 ORDER BY createdDate",
                0
            )
            // The false argument runs the query outside a transaction, and naming only the
            // podcasts table limits re-runs to changes in that table.
            CoroutinesRoom.createFlow(
                podcastDao.database,
                false,
                arrayOf("podcasts"),
                PodcastDaoQuery(podcastDao, query, 3)
            )
                .flowWithLifecycle(owner.lifecycle)
                .collect(ObserverCollector(observer, 0))
        }
    }

    /**
     * The below method is to load all queued podcast from DB.
     */
    fun loadAllQueuedPodcastIds(
        coroutineScope: CoroutineScope,
        owner: LifecycleOwner,
        observer: SectionFeedObserver
    ) {
        coroutineScope.launch {
            val podcastDao = podcastRepo.podcastDao
            // The query selects whole rows, not just ids, and keeps only queued podcasts, in
            // ascending createdDate order.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM podcasts WHERE isQueued = 1 ORDER BY createdDate",
                0
            )
            CoroutinesRoom.createFlow(
                podcastDao.database,
                false,
                arrayOf("podcasts"),
                PodcastDaoQuery(podcastDao, query, 1)
            )
                .flowWithLifecycle(owner.lifecycle)
                .collect(ObserverCollector(observer, 1))
        }
    }
}
