package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Generates or retrieves a GUID that is scoped to the app and its storage.
 *
 * The GUID is read from the GUID data store; a new one is generated when none is stored.
 *
 * @param regenerate specifies whether a new GUID should be generated even if
 *    one already exists.
 *
 * @return the stored GUID, or a newly generated one.
 */
suspend fun UniqueIdGeneratorImpl.appStorageScoped(
    regenerate: Boolean
): String = if (regenerate) generateNewAppStorageScopedGuid()
else flow<String?> { guidStorage.context.dataStore.data.collect(GuidPreferenceCollector(this)) }
    .first() ?: generateNewAppStorageScopedGuid()
