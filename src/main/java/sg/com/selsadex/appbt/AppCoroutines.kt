package sg.com.selsadex.appbt

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine contexts of the app's repositories: reads of stored files and rows run on [backgroundContext]. */
object AppCoroutines {
    val backgroundContext: CoroutineContext = Dispatchers.IO
}
