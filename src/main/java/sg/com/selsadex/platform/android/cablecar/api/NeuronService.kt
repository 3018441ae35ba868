/*
 * Retrofit interface that posts a send request as JSON to a URL chosen per call and suspends until
 * the reply is parsed.
 */
package sg.com.selsadex.platform.android.cablecar.api

import app.neuron.NeuronSendRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface NeuronService {
    @Headers("Content-Type: application/json")
    @POST
    suspend fun send(@Url url: String, @Body request: NeuronSendRequest): NeuronSendResponse
}
