/*
 * Creates the rewards API service for one publication, built on the given OkHttp client and that
 * publication's base URL.
 */
package app.di2

import app.network3.RetrofitFactory
import app.network3.PublicationApiUrls
import okhttp3.OkHttpClient
import sg.com.selsadex.network.api.RewardsApiService
import sg.com.selsadex.platformdata.enums.Publication

class RewardsApiClient {
    val publication: Publication
    val rewardsApi: RewardsApiService

    constructor(publication: Publication, okHttpClient: OkHttpClient) {
        this.publication = publication
        // Both fields are set once here, so reaching another publication needs another client.
        rewardsApi =
            RetrofitFactory.build(
                PublicationApiUrls.getBaseUrl(publication),
                okHttpClient,
            ).create(RewardsApiService::class.java)
    }
}
