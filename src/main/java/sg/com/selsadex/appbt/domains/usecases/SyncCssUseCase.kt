package sg.com.selsadex.appbt.domains.usecases

import android.content.Context
import java.io.File
import app.storage2.AppStorageService
import storage.StorageProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.model.SyncCssConfig
import sg.com.selsadex.download.domains.enums.FileAction
import sg.com.selsadex.download.main.downloaders.TaskManager
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.download.utils.GlobalDirectory

class SyncCssUseCase(
    val
    context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
    val storageProvider: StorageProvider,
    val downloadManager: AppStorageService
)
{
    /**
     * Creates a download request with the given url and filename.
     */
    private fun createRequest(url: String, fileName: String): Request
    {
        val type = GlobalDirectory.Type.CSS
        val rootDir = context.filesDir.absolutePath
        val name = type.directoryName
        val cssDirectory = File(rootDir, name).path
        val request = Request(url, cssDirectory, fileName)
        // The same file names are reused on every sync, so each download replaces the earlier
        // file.
        request.fileAction = FileAction.Replace
        return request
    }

    /**
     * Downloads the css files from the "sync_css" config when its version is newer than the stored
     * "css_version". The stored version is updated only by CssDownloadListener, once all files
     * complete.
     */
    fun syncCss()
    {
        // Parse the cached "sync_css" remote config value
        val parsedConfig: SyncCssConfig? = RealtimeRemoteConfigProvider.parseObject(SyncCssConfig::class.java, realtimeRemoteConfigProvider.cache["sync_css"])

        // Nothing happens when the config is absent or does not parse.
        parsedConfig?.let {
            //No need to subscribe or observe, all this logic will happen silently
            //Get what's the current version of css
            //Get what version has been sent by backend
            //If both are different, compare , which versions is higher (server version is the source of truth)
            //Queue the downloads, notify listener when it's done
            val currentVersion = storageProvider.getString("css_version", "")
            val serverVersion = it.cssVersion

            // Compare the dot separated numeric parts one by one
            var isNewerVersionAvailable = false
            var currentIndex = 0
            var serverIndex = 0
            // Parts are compared as numbers, not text. "1.10" vs "1.9" gives 10 > 9, so nothing
            // downloads. A missing part counts as 0, so "2" equals "2.0", and equal versions
            // finish the loop without a download.
            while(currentIndex < currentVersion.length || serverIndex < serverVersion.length)
            {
                var currentPart = 0
                while(currentIndex < currentVersion.length && currentVersion[currentIndex] != '.')
                {
                    currentPart = currentPart * 10 + (currentVersion[currentIndex] - '0')
                    currentIndex++
                }
                var serverPart = 0
                while(serverIndex < serverVersion.length && serverVersion[serverIndex] != '.')
                {
                    serverPart = serverPart * 10 + (serverVersion[serverIndex] - '0')
                    serverIndex++
                }
                // A higher local part means the server version is older, so nothing is downloaded.
                if(currentPart > serverPart)
                {
                    break
                }
                if(serverPart > currentPart)
                {
                    isNewerVersionAvailable = true
                    break
                }
                // Steps past the '.' separator to the start of the next part.
                currentIndex++
                serverIndex++
            }

            if(isNewerVersionAvailable)
            {
                val requestList = ArrayList<Request>()

                // Empty URLs are skipped, so the listener waits only for files that were actually
                // queued.
                if(it.cssUrlMain.isNotEmpty())
                {
                    requestList.add(createRequest(it.cssUrlMain, "style.css"))
                }

                if(it.cssUrlDay.isNotEmpty())
                {
                    requestList.add(createRequest(it.cssUrlDay, "style-day.css"))
                }

                if(it.cssUrlNight.isNotEmpty())
                {
                    requestList.add(createRequest(it.cssUrlNight, "style-night.css"))
                }

                val downloadIds = ArrayList<String>()
                //Enqueue Download requests
                for(request in requestList)
                {
                    // Ids are collected before the listener is registered. CssDownloadListener
                    // removes each one when its file completes.
                    downloadIds.add(request.id)
                    (downloadManager.second as TaskManager).queue(request)
                }
                //Register a listener under a fixed id to be notified once all css files are ready
                downloadManager.addListener("SyncCssUseCase", CssDownloadListener(downloadIds, this, serverVersion))

            }
        }
    }
}
