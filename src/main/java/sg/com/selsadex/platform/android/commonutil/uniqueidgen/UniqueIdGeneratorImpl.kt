package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UniqueIdGeneratorImpl(val context: Context) : UniqueIdGenerator {
  val guidStorage = GuidStorageImpl(context)

  // [GUID] Generate Android App Storage Scoped GUID
  suspend fun generateNewAppStorageScopedGuid(): String {
    val guid = UUID.randomUUID().toString()
    guidStorage.writeGuid("app_storage_scoped_guid", guid)
    return guid
  }

  override suspend fun generateAppStorageScopedGuid(regenerate: Boolean): String = appStorageScoped(regenerate)

  // [GUID] Ads Scoped GUID, resolved on the IO dispatcher.
  override suspend fun generateAdsScopedGuid(): String {
    return withContext(Dispatchers.IO) { adsScoped() }
  }

  // [GUID] Vendor Scoped GUID, resolved on the IO dispatcher.
  override suspend fun generateVendorScopedGuid(): ScopedId {
    return withContext(Dispatchers.IO) { vendorScoped() }
  }
}
