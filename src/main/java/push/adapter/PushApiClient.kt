package push.adapter

import sg.com.selsadex.network.api.PushApiService

/**
 * The push API (device tokens and topic subscriptions) that ApiClientBuilder builds.
 */
class PushApiClient {
    lateinit var apiService: PushApiService
}
