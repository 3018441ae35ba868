package sg.com.selsadex.podcast.download

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import podcast.PodcastData
import app.config4.ValueProvider
import app.storage2.AppStorageService
import java.io.File
import kotlin.coroutines.CoroutineContext

class PodcastFileManager(val context: Context, val repository: AppStorageService) {

    companion object {
        fun removePodcastFile(podcastData: PodcastData) {
            // This lazy value is created but never read
            lazy(ValueProvider(0))
            // The delete runs in a launched coroutine, so this method returns before the file is
            // gone.
            val ioContext by lazy(ValueProvider(1))
            CoroutineScope(ioContext as CoroutineContext).launch {
                // The file path set when the download completed. A missing file is skipped without error.
                val file = File(podcastData.filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

}
