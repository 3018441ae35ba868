/*
 * Checks, against a local MockWebServer, that each ArticleApiService call builds the expected
 * request path and that the matching response adapter turns the served JSON into model objects,
 * filling defaults where fields are absent. setUp starts the server and sets the base-URL system
 * property before PublicationApiUrls.getBaseUrl is read, so the Retrofit service targets the
 * server. tearDown undoes both. Each test queues one response with serve, makes one blocking call,
 * then takes the single recorded request to check its path.
 */
package sg.com.selsadex.network.api

import app.network3.PublicationApiUrls
import app.network3.RetrofitFactory
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import sg.com.selsadex.network.model.adapters.ArticleDetailResponseAdapter
import sg.com.selsadex.network.model.adapters.CardsResponseAdapter
import sg.com.selsadex.network.model.adapters.KeywordResponseAdapter
import sg.com.selsadex.network.model.adapters.SectionResponseAdapter
import sg.com.selsadex.network.model.adapters.WidgetResponseAdapter
import sg.com.selsadex.network.model.widget.WidgetItemData
import sg.com.selsadex.platformdata.enums.PaidMode
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.enums.cards.RemoteCardSizes
import sg.com.selsadex.platformdata.models.network.VariantType

/**
 * Each feed request through the REST client: the service built by RetrofitFactory on the base URL that
 * the setting points at a local server, the committed Moshi adapters, then the mappers.
 */
class NewsApiServiceTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which setUp
     * starts.
     */
    private val server = MockWebServer()
    private lateinit var api: ArticleApiService

    @Before
    fun setUp() {
        server.start()
        // The property must be set before getBaseUrl is read on the next line. That is what points
        // the service at the server's /v2/ path, and every asserted path starts with /v2/.
        System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, server.url("/v2/").toString())
        api = RetrofitFactory.build(PublicationApiUrls.getBaseUrl(Publication.TamilMurasu()), OkHttpClient())
            .create(ArticleApiService::class.java)
    }

    @After
    fun tearDown() {
        // Clearing the property stops this server's URL from reaching later tests that read the
        // same property in this JVM.
        System.clearProperty(PublicationApiUrls.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Queues one 200 response. MockWebServer answers requests in queue order, so each test serves
     * exactly what its one call will read.
     */
    private fun serve(json: String) = server.enqueue(MockResponse().setBody(json))

    /**
     * Shared card body with one Article item and one Video item. The video has no section, while
     * the article has a paidMode string and a brandedContent flag. It is reused by the home and
     * section feed tests.
     */
    private val card = """{"cardHash":"c1","cardSizes":{"regular":"FeaturedWide","compact":"FeaturedFull"},
        "style":{"variant":"textimage","header":{"title":"Top"}},
        "items":[{"itemType":"Article","articleData":{"documentId":"a1","headline":"Budget 2025","paid":true,
        "paidMode":"registered-premium","section":{"code":"sg","name":"Singapore"},"display":{"brandedContent":true}}},
        {"itemType":"Video","videoData":{"id":"v1","title":"Clip","duration":120000}}]}"""

    @Test
    fun homeFeed() {
        serve("""{"code":200,"message":"ok","data":[$card],"pagination":{"current":1,"next":2,"total":3}}""")

        // The raw response from the service goes through CardsResponseAdapter.fromJson, so the
        // test covers both the request and the adapter's mapping.
        val feed = CardsResponseAdapter().fromJson(api.getCards("tm", "sg", "default", true, "2.2").blockingGet())

        // Positional arguments become the tm path segment, then the region, layout, subscribed and
        // version query parameters, in that order.
        assertEquals("/v2/feed/home/tm?region=sg&layout=default&subscribed=true&version=2.2", server.takeRequest().path)
        val cards = feed.data.single()
        // The compact string "FeaturedFull" is resolved through remoteCardSizeFromValue rather
        // than compared as text.
        assertEquals(RemoteCardSizes.FeaturedFull, RemoteCardSizes.remoteCardSizeFromValue(cards.cardSizes.compact))
        // The wire value "textimage" maps to VariantType.TEXT_IMAGE.
        assertEquals(VariantType.TEXT_IMAGE, cards.style.variant)
        val article = cards.items[0].articleData!!
        // The JSON headline ends up in the article's title field.
        assertEquals("Budget 2025", article.title)
        assertEquals("Singapore", article.section.name)
        // The hyphenated wire string "registered-premium" maps to the REGISTERED_PREMIUM enum.
        assertEquals(PaidMode.REGISTERED_PREMIUM, article.paidMode)
        assertEquals(true, article.display.brandedContent)
        // The video block's missing section is mapped from an empty one.
        assertEquals("", cards.items[1].videoData!!.section.name)
        // The Video item carries no articleData, so that field stays null.
        assertNull(cards.items[1].articleData)
        assertEquals(2, feed.pagination!!.next)
    }

    @Test
    fun sectionFeed() {
        serve("""{"code":200,"data":[$card]}""")

        // Arguments map to the sg path segment, sectionTitle=true, page=1 and subscribed=false.
        val feed = SectionResponseAdapter().fromJson(api.getSectionFeed("tm", "sg", true, "1", false).blockingGet())

        assertEquals("/v2/feed/section/tm/sg?sectionTitle=true&page=1&subscribed=false", server.takeRequest().path)
        // The card's cardHash "c1" is exposed as cardId.
        assertEquals("c1", feed.listCard.single().cardId)
        // The body has no message, so the adapter yields an empty string.
        assertEquals("", feed.message)
        // If pagination were null, the safe call would give null rather than 0. So an absent
        // pagination block becomes a non-null default with current 0.
        assertEquals(0, feed.pagination?.current)
    }

    @Test
    fun articleDetail() {
        serve("""{"code":200,"data":{"documentId":"a1","headline":"Budget 2025","body":"<p>Text</p>","paid":true,
            "attachments":[{"name":"report.pdf","url":"https://files.example/report.pdf"}],
            "display":{"type":null}}}""")

        val detail = ArticleDetailResponseAdapter().fromJson(api.getArticleDetail("tm", "a1", "device-1").blockingGet())

        // The document id goes into the path, and the device id becomes the deviceId query
        // parameter.
        assertEquals("/v2/feed/article/tm/a1?deviceId=device-1", server.takeRequest().path)
        assertEquals("<p>Text</p>", detail.data.body)
        assertEquals("report.pdf", detail.data.attachments.single().name)
        // No paidMode on the wire: the paid flag decides.
        assertEquals(PaidMode.PREMIUM, detail.data.paidMode)
        // An explicit JSON null for display.type is replaced by "default".
        assertEquals("default", detail.data.display.type)
        assertEquals("", detail.message)
    }

    @Test
    fun discoverWidgets() {
        serve("""{"code":200,"data":[{"cardHash":"w1","items":[
            {"itemType":"WidgetMovies","data":{"filmCode":"F1","title":"Film","rating":"PG"}},
            {"itemType":"Unknown","data":{"id":"x"}},
            {"itemType":"WidgetGold","data":{"id":"g1","rates":[{"id":"r1"}]}}]}]}""")

        val widgets = WidgetResponseAdapter().fromJson(api.getWidgets("tm").blockingGet())

        // The widget endpoint takes only the publication code, under special_section.
        assertEquals("/v2/feed/special_section/tm/widgets", server.takeRequest().path)
        val items = widgets.data.single().items
        // Three items are served, but the one with itemType "Unknown" is dropped. That leaves two,
        // so the gold item moves to index 1.
        assertEquals(2, items.size)
        val movie = items[0].data as WidgetItemData.MovieItem
        // filmCode is mapped to the movie item's id, and title to its label.
        assertEquals("F1", movie.id)
        assertEquals("Film", movie.label)
        assertEquals("g1", (items[1].data as WidgetItemData.GoldItem).id)
    }

    @Test
    fun searchAutocomplete() {
        serve("""{"code":200,"data":{"tags":[{"id":7,"name":"Budget"},{"name":"Economy"}]}}""")

        val result = KeywordResponseAdapter().fromJson(api.getTagsBySearchTerm("tm", "bud").blockingGet())

        assertEquals("/v2/follow-tags-authors/autocomplete/tm?searchTerm=bud", server.takeRequest().path)
        // The numeric id 7 becomes 7L, and the tag with no id gets 0L.
        assertEquals(listOf(7L, 0L), result.data.tags.map { it.id })
        // The response has no authors key, so authors becomes an empty list.
        assertEquals(emptyList<Any>(), result.data.authors)
    }
}
