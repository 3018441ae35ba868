package sg.com.selsadex.download.main.downloaders

import api.DownloadNetwork
import common.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.IDownloadRepo
import sg.com.selsadex.download.domains.exceptions.TerminateException
import sg.com.selsadex.download.main.downloaders.handlers.ListenerHandler
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.download.models.ZeusConfig

internal class TaskManager(
    private val network: DownloadNetwork,
    private val zeusConfig: ZeusConfig,
    private val downloadRepo: IDownloadRepo,
    private val listenerHandler: ListenerHandler
) {
    private val dispatchers = DispatcherProvider()
    /**
     * Queue and next run in this scope, which the manager owns.
     */
    private val scope = CoroutineScope(dispatchers.default)

    /**
     * Maps a download id to its running job. cancel() removes the entry.
     */
    private val jobs = HashMap<String, Job>()

    fun queue(request: Request) {
        scope.launch(dispatchers.default) {
            queueTask(request)
        }
    }

    fun next() {
        scope.launch(dispatchers.default) {
            nextTask()
        }
    }

    fun cancel(downloadId: String) {
        // The job is cancelled with TerminateException as its cause.
        jobs[downloadId]?.cancel(TerminateException())
        jobs.remove(downloadId)
        // Cleanup runs in a fresh io scope, separate from the manager's scope.
        CoroutineScope(dispatchers.io).launch {
            cancelTask(downloadId)
        }
    }

    fun resume() {
        CoroutineScope(dispatchers.io).launch {
            resumeTasks()
        }
    }

}
