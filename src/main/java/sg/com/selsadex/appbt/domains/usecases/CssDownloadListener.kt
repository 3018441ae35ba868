package sg.com.selsadex.appbt.domains.usecases

import callbacks.DownloadListener
import sg.com.selsadex.download.domains.enums.STATE

/**
 * Handles the state of css file download.
 */
internal class CssDownloadListener(
    private val downloadIds: ArrayList<String>, private val syncCssUseCase: SyncCssUseCase, private val cssVersion: String
) : DownloadListener
{
    override fun onProgress(
        soFar: Long,
        total: Long,
        downloadId: String,
    )
    {
        // Do nothing
    }

    override fun onError(downloadId: String, throwable: Throwable)
    {
        // Do nothing
    }

    override fun onComplete(downloadId: String)
    {
        // Do nothing
    }

    override fun onStateChanged(downloadId: String, state: STATE)
    {
        when(state)
        {
            STATE.COMPLETED ->
            {
                // Only completed downloads are removed. Any other state leaves the id in place, so
                // the version is not saved.
                downloadIds.remove(downloadId)
            }

            else ->
            {
            }

        }

        //If all files downloaded, update the current css version & unregister the listener
        if(downloadIds.isEmpty())
        {
            // Because the version is saved only after every file completes, a partial sync still
            // looks outdated on the next call.
            syncCssUseCase.storageProvider.putString("css_version", cssVersion)
            // This id must match the one used when SyncCssUseCase registers the listener.
            syncCssUseCase.downloadManager.removeListener("SyncCssUseCase")
        }
    }
}
