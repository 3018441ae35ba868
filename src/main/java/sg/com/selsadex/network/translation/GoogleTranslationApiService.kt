/*
 * Retrofit interface that posts the map as form fields to language/translate/v2 and emits the
 * parsed GoogleTranslationResponse as a Single.
 */
package sg.com.selsadex.network.translation

import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import sg.com.selsadex.network.model.translation.GoogleTranslationResponse

interface GoogleTranslationApiService {
    @FormUrlEncoded
    @POST("language/translate/v2")
    fun translate(@FieldMap params: Map<String, String?>): Single<GoogleTranslationResponse>
}
