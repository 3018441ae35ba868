/*
 * Supplies the API key string, which may be loaded by suspending work.
 */
package sg.com.selsadex.network.interceptors

interface ApiKeyProvider {
    suspend fun fetchApiKey(): String
}
