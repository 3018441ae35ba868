/*
 * On each load, this looks up ApiKeyProvider in the Koin scope and returns the key from its
 * suspending fetch.
 */
package sg.com.selsadex.appbt.di

import org.koin.core.scope.Scope
import sg.com.selsadex.network.interceptors.ApiKeyProvider

internal class EPaperFetchApiKey(
    private val scope: Scope
) {

    suspend fun load(): String {
        val apiKeyProvider = scope.get<ApiKeyProvider>()
        return apiKeyProvider.fetchApiKey()
    }
}
