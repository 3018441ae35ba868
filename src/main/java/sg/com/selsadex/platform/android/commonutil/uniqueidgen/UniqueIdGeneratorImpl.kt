package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UniqueIdGeneratorImpl(val context: Context) {
  private val storage = GuidStorageImpl(context)

  // [GUID] Generate Android App Storage Scoped GUID
  suspend fun generateNewAppStorageScopedGuid(): String {
    val guid = UUID.randomUUID().toString()
    storage.writeGuid("app_storage_scoped_guid", guid)
    return guid
  }

  // [GUID] Ads Scoped GUID, resolved on the IO dispatcher.
  suspend fun adsScoped(): String {
    return withContext(Dispatchers.IO) { adsScopedBlock(context) }
  }

  // [GUID] Vendor Scoped GUID, resolved on the IO dispatcher.
  suspend fun vendorScoped(): String {
    return withContext(Dispatchers.IO) { vendorScopedBlock(context) }
  }
}
