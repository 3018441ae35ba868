package app.network3

import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import sg.com.selsadex.network.api.ArticleApiService
import sg.com.selsadex.network.model.adapters.ArticleDetailResponseAdapter
import sg.com.selsadex.network.model.adapters.CardsResponseAdapter
import sg.com.selsadex.platformdata.enums.Publication
import standin.StandInServer

/**
 * The start's setting: with newsapi.baseUrl pointing at the stand-in server on 127.0.0.1, the app's
 * own REST client reads the home feed and opens its first story from that server.
 */
class StartServerTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(PublicationApiUrls.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun homeFeedOpensAnArticle() {
        // Built on the fixed host of the publication, as the app does; the setting redirects it.
        val api = RetrofitFactory.build("https://newsapi.publisher.example/v2/", OkHttpClient()).create(ArticleApiService::class.java)

        val home = CardsResponseAdapter().fromJson(api.getCards("tm", "sg", "default", false, "2.2").blockingGet())
        val first = home.data.first().items.first().articleData!!
        val detail = ArticleDetailResponseAdapter().fromJson(api.getArticleDetail("tm", first.id, "device-1").blockingGet())

        assertEquals(first.title, detail.data.headline)
        assertTrue(detail.data.body.startsWith("<p>"))
    }
}
