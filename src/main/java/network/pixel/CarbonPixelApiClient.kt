package network.pixel

import sg.com.selsadex.network.api.CarbonPixelApiService

/**
 * Holds the carbon pixel service that ApiClientBuilder creates.
 */
class CarbonPixelApiClient {
    lateinit var apiService: CarbonPixelApiService
}
