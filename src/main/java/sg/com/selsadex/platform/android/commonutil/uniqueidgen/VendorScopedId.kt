/*
 * Fetches the App Set ID and maps its scope into a ScopedId.
 */
package sg.com.selsadex.platform.android.commonutil.uniqueidgen

import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import kotlinx.coroutines.tasks.await

/**
 * await suspends until the App Set task completes and throws if the task fails.
 */
internal suspend fun UniqueIdGeneratorImpl.vendorScoped(): ScopedId =
    // Always use AppSet ID
    AppSet.getClient(context)
        .appSetIdInfo
        .await()
        .let {
            ScopedId(
                id = it.id,
                scope = when (it.scope) {
                    // Only developer scope maps to VENDOR; app scope and any other value become
                    // APP_INSTALLATION.
                    AppSetIdInfo.SCOPE_DEVELOPER -> ScopedId.Scope.VENDOR
                    else -> ScopedId.Scope.APP_INSTALLATION
                }
            )
        }
