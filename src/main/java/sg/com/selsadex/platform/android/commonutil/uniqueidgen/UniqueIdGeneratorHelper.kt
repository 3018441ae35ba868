package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UniqueIdGeneratorHelper {
    // Runs the app-storage-scoped block of the generator in another coroutine context
    suspend fun appStorageScopedId(generator: UniqueIdGenerator): String =
        withContext(Dispatchers.IO) { generator.generateAppStorageScopedGuid(false) }
}
