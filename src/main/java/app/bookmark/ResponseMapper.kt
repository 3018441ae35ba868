/*
 * Converts a value according to the id chosen at construction, and works both as a Kotlin function
 * and as an RxJava Function, so one instance can be used in map-style operators. apply forwards to
 * invoke. There, a when on id casts the input to the type that branch expects. The branch then
 * passes the value to a response adapter or to MediaHelper.parseResponse, returns a fixed value,
 * or logs and rethrows an error. The only state is the id, so an instance can be reused across
 * calls.
 */
package app.bookmark

import io.reactivex.functions.Function
import app.content.ContentData
import timber.log.Timber
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import retrofit2.Response
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.network.model.adapters.ArticleDetailResponseAdapter
import sg.com.selsadex.network.model.adapters.CardsResponseAdapter
import sg.com.selsadex.network.model.adapters.LoginResponseAdapter
import sg.com.selsadex.network.model.adapters.PushResponseAdapter
import sg.com.selsadex.network.model.adapters.SectionResponseAdapter
import sg.com.selsadex.network.model.adapters.WidgetResponseAdapter
import sg.com.selsadex.network.model.internal.ArticleDetailResponse
import sg.com.selsadex.network.model.internal.CardsResponse
import sg.com.selsadex.network.model.internal.DataResponse
import sg.com.selsadex.network.model.internal.PushResponse
import sg.com.selsadex.network.model.internal.PushResponsePublication
import sg.com.selsadex.network.model.internal.SearchCategoriesResponse
import sg.com.selsadex.network.model.internal.SectionFeedResponse
import sg.com.selsadex.network.model.internal.SectionResponse
import sg.com.selsadex.network.model.login.LogoutResponse
import sg.com.selsadex.network.model.login.OAuthCheckDeviceResponse
import sg.com.selsadex.network.model.login.ValidateTokenResponse
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse
import sg.com.selsadex.network.model.login.internal.LoginResponse
import sg.com.selsadex.network.model.push.PushApiActionType
import sg.com.selsadex.network.model.widget.WidgetResponseJson
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.cards.CardData

// Each id selects one of the mapping functions below.
class ResponseMapper(val id: Int) : (Any?) -> Any?, Function<Any?, Any?> {
    /**
     * RxJava passes a non-null value here; forwarding to invoke keeps a single dispatch for both
     * call styles.
     */
    override fun apply(input: Any): Any? = invoke(input)

    /**
     * Each branch casts the input without checking first, so passing the wrong type for an id
     * throws ClassCastException before any mapping happens.
     */
    override fun invoke(input: Any?): Any? {
        when (id) {
            // The card's content is never read: any CardData maps to BOOKMARK_ITEM, and that is
            // how BookmarkCardMapper.mapper tags its cards.
            0 -> {
                input as CardData
                
                return CardType.BOOKMARK_ITEM
            }
            1 -> {
                // asList wraps the array as a fixed-size list backed by it rather than copying it.
                return (input as Array<String>).asList()
            }
            2 -> {
                // Ids 2, 3 and 5 only check the input's type and always return Unit, dropping the
                // value.
                input as ContentData
                
                return Unit
            }
            3 -> {
                input as ContentData
                
                return Unit
            }
            5 -> {
                input as SectionItem
                
                return Unit
            }
            6 -> {
                // Rethrowing after logging keeps the failure moving downstream instead of ending
                // at the log line.
                val error: Throwable = input as Throwable
                
                Timber.e("Error in getting widgets: " + error.message)
                throw error
            }
            7 -> {
                val response: Response<*> = input as Response<*>
                
                // Ids 7 to 10 and 14 pass the raw Retrofit Response to MediaHelper.parseResponse
                // with a target class; ids 8 and 10 both use LogoutResponse.
                return MediaHelper.parseResponse(response, OAuthCheckDeviceResponse::class.java)
            }
            8 -> {
                val response: Response<*> = input as Response<*>
                
                return MediaHelper.parseResponse(response, LogoutResponse::class.java)
            }
            9 -> {
                val response: Response<*> = input as Response<*>
                
                return MediaHelper.parseResponse(response, VerifyPurchaseResponse::class.java)
            }
            10 -> {
                val response: Response<*> = input as Response<*>
                
                return MediaHelper.parseResponse(response, LogoutResponse::class.java)
            }
            11 -> {
                val response: LoginResponse = input as LoginResponse
                
                // Ids 11, 12 and 13 do the same login conversion, and each call creates a new
                // adapter.
                return LoginResponseAdapter().fromJson(response)
            }
            12 -> {
                val response: LoginResponse = input as LoginResponse
                
                return LoginResponseAdapter().fromJson(response)
            }
            13 -> {
                val response: LoginResponse = input as LoginResponse
                
                return LoginResponseAdapter().fromJson(response)
            }
            14 -> {
                val response: Response<*> = input as Response<*>
                
                return MediaHelper.parseResponse(response, ValidateTokenResponse::class.java)
            }
            15 -> {
                val response: ArticleDetailResponse = input as ArticleDetailResponse
                
                return ArticleDetailResponseAdapter().fromJson(response)
            }
            16 -> {
                val json: WidgetResponseJson = input as WidgetResponseJson
                
                return WidgetResponseAdapter().fromJson(json)
            }
            17 -> {
                val response: SectionFeedResponse = input as SectionFeedResponse
                
                // Ids 17, 24 and 25 take a SectionFeedResponse, while 18, 19 and 23 take a
                // SectionResponse; all of them go through SectionResponseAdapter.
                return SectionResponseAdapter().fromJson(response)
            }
            18 -> {
                val response: SectionResponse = input as SectionResponse
                
                return SectionResponseAdapter().fromJson(response)
            }
            19 -> {
                val response: SectionResponse = input as SectionResponse
                
                return SectionResponseAdapter().fromJson(response)
            }
            20 -> {
                val response: CardsResponse = input as CardsResponse
                
                return CardsResponseAdapter().fromJson(response)
            }
            21 -> {
                val response: Response<*> = input as Response<*>
                
                // A 200 uses the body, and a null body throws. Any other code parses the error
                // body with Gson. A 400 that parses throws its message. Other codes, such as a 404
                // with error JSON, are returned as a CardsResponse, and a null parse fails that
                // final cast.
                return CardsResponseAdapter().fromJson((if (response.code() == 200) (response.body() ?: throw Throwable("Response body is empty")) else try {
                    val errorResponse: CardsResponse? = GsonInstrumentation.fromJson(Gson(), response.errorBody()?.string(), CardsResponse::class.java)
                    // Throwable is not an Exception, so this throw skips the catch below and
                    // leaves the method unchanged.
                    if (response.code() == 400 && errorResponse is CardsResponse) throw Throwable(errorResponse.message)
                    errorResponse
                } catch (e: Exception) {
                    // This catch handles only failures from reading or parsing the error body; it
                    // closes the body and rethrows the message as a Throwable.
                    response.errorBody()?.close()
                    throw Throwable(e.message)
                }) as CardsResponse)
            }
            22 -> {
                val apiResponse: DataResponse<*> = input as DataResponse<*>
                
                // If data is null, the safe cast and let give null, and the default platform-model
                // SearchCategoriesResponse is returned; this is a different class from the network
                // SearchCategoriesResponse.
                return ((apiResponse.data as SearchCategoriesResponse?)?.let { SectionResponseAdapter().fromJson(it) }) ?: sg.com.selsadex.platformdata.models.network.SearchCategoriesResponse()
            }
            23 -> {
                val response: SectionResponse = input as SectionResponse
                
                return SectionResponseAdapter().fromJson(response)
            }
            24 -> {
                val response: SectionFeedResponse = input as SectionFeedResponse
                
                return SectionResponseAdapter().fromJson(response)
            }
            25 -> {
                val response: SectionFeedResponse = input as SectionFeedResponse
                
                return SectionResponseAdapter().fromJson(response)
            }
            26 -> {
                val response: PushResponse = input as PushResponse
                
                // Ids 26 to 28 and the else branch all use PushResponseAdapter, and the action
                // type passed with the input picks the push operation.
                return PushResponseAdapter().fromJson(response, PushApiActionType.Unregister)
            }
            27 -> {
                val publication: PushResponsePublication = input as PushResponsePublication
                
                return PushResponseAdapter().fromJson(publication, PushApiActionType.GetSubscriptionTopicsForPublication)
            }
            28 -> {
                val response: PushResponse = input as PushResponse
                
                return PushResponseAdapter().fromJson(response, PushApiActionType.UpdateSubscribedTopics)
            }
            else -> {
                // The else branch handles every id without its own case, including 4, 29 and
                // negative ids, so each of them requires a PushResponsePublication.
                val publication: PushResponsePublication = input as PushResponsePublication
                
                return PushResponseAdapter().fromJson(publication, PushApiActionType.GetSubscribedTopics)
            }
        }
    }
}
