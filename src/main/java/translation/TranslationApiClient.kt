package translation

import sg.com.selsadex.network.translation.GoogleTranslationApiService

/**
 * Holds the Google translation service that ApiClientBuilder creates.
 */
class TranslationApiClient {
    lateinit var apiService: GoogleTranslationApiService
}
