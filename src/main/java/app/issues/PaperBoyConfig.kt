package app.issues

import okhttp3.Cache
import okhttp3.Interceptor

/**
 * Config variables for PaperBoy
 *
 *@param baseUrl for PaperBoy service
 *@param apiKey for PaperBoy service
 *@param interceptors OkHttp interceptors
 *@param cache OkHttp Caching
 *
 */
data class PaperBoyConfig(
    var baseUrl: String,
    var apiKey: String,
    var interceptors: List<Interceptor>,
    var cache: Cache? = null,
)
