/*
 * Calls the login, push-topic and e-paper cover Retrofit services against a MockWebServer and
 * checks both the requests they send and how the replies are parsed. All services share one
 * Retrofit built on the server's "/v2/" URL, so each test asserts the full request path under that
 * prefix. Each test queues one reply before its call, and the adapters then turn the raw bodies
 * into the model objects being checked.
 */
package sg.com.selsadex.network.api

import app.network3.RetrofitFactory
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sg.com.selsadex.network.model.adapters.LoginResponseAdapter
import sg.com.selsadex.network.model.adapters.PushResponseAdapter
import sg.com.selsadex.network.model.internal.PushRequest
import sg.com.selsadex.network.model.login.OAuthLoginRequest

/**
 * Login, notification topics and the e-paper cover through their services on a local server.
 */
class AccountApiServiceTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The base URL ends in "/v2/", so the services' relative paths resolve beneath it, as the path
     * assertions show.
     */
    private val retrofit = RetrofitFactory.build(server.url("/v2/").toString(), OkHttpClient())

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queues a reply with the default 200 status; each test serves exactly one before its single
     * request.
     */
    private fun serve(json: String) = server.enqueue(MockResponse().setBody(json))

    @Test
    fun logInExchangesTheCodeForATokenSession() {
        serve("""{"code":200,"message":"ok","data":{"token":"jwt-1","userType":"tm_premium",
            "services":[{"serviceCode":"tm"}]}}""")

        // blockingGet waits on the call's single result, so the request has been sent before
        // takeRequest reads it.
        val response = retrofit.create(LoginApiService::class.java)
            .oAuthLogin(OAuthLoginRequest(authCode = "code-1", deviceId = "d1")).blockingGet()
        // The adapter turns the raw response body into the login model, which fills in the
        // defaults asserted below.
        val login = LoginResponseAdapter().fromJson(response.body()!!)

        val request = server.takeRequest()
        assertEquals("/v2/oauth/mysph/login", request.path)
        assertTrue(request.body.readUtf8().contains("\"authCode\":\"code-1\""))
        assertEquals("jwt-1", login.data!!.token)
        assertEquals("tm_premium", login.data!!.userType)
        // The service has no status in the JSON, so it reads as 0; the absent resultCode likewise
        // becomes an empty string.
        assertEquals(0, login.data!!.services.single().status)
        assertEquals("", login.resultCode)
    }

    @Test
    fun subscribedTopicsOfAPublication() {
        // The reply carries topics both at the top level and under "data"; the adapter must read
        // both.
        serve("""{"code":200,"topics":[{"code":"news","name":"News","weight":"1"}],
            "data":{"topics":[{"key":"sport","value":"Sport","weight":"2"}]}}""")

        val response = retrofit.create(PushApiService::class.java)
            .getSubscribedTopics("tm", PushRequest(deviceId = "d1", pub = "tm")).blockingGet()
        val topics = PushResponseAdapter().fromJson(response)

        assertEquals("/v2/push/mytopics/tm", server.takeRequest().path)
        assertTrue(topics.isSuccessful)
        // The top-level "topics" array is exposed as topicsForPublication, with code and name
        // kept.
        assertEquals("News", topics.topicsForPublication.single().name)
        assertEquals("sport", topics.data!!.topicsForPublication.single().key)
    }

    @Test
    fun ePaperCover() {
        serve("""{"status":200,"data":[{"pub":"tm","latest":{"date":"2025-01-02",
            "coverImage":{"filename":"cover.jpg","url":"https://files.example/cover.jpg"}}}]}""")

        // The publication code is sent as the "pubs" query parameter.
        val cover = retrofit.create(PdfApiService::class.java).getCoverData("tm").blockingGet()

        assertEquals("/v2/epaper/cover?pubs=tm", server.takeRequest().path)
        // The "latest" object is read into latestCover.
        val latest = cover.data.single().latestCover!!
        assertEquals("2025-01-02", latest.date)
        // An absent checksum takes the empty default.
        assertEquals("", latest.coverImage!!.checksum)
    }
}
