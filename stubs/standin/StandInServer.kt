/*
 * Stand-in for the app's servers, which can't be had here: the news API (feeds, sections, articles,
 * search, followed tags and authors, widgets), the PDF e-paper and PaperBoy e-paper APIs, the push
 * topics service, the rewards service, the sign-in service with its web sign-in page, and the file
 * downloads (images, e-paper pages and zips, podcast audio). One local
 * HTTP server (the JDK's com.sun.net.httpserver) answers those paths under /v2/ and /files/, and the
 * replica editions under /ccidist-ws/, from the small data
 * set of publication "tm" in the resource standin/tm.json, computing each answer from the request.
 * The app reaches it through the newsapi.baseUrl setting (app.network3.PublicationApiUrls).
 */
package standin

import com.android.billingclient.api.BillingClient
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class StandInServer private constructor(private val server: HttpServer, private val api: NewsApi) {
    /** The news API's base URL on this server, for the newsapi.baseUrl setting. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/v2/"

    fun stop() = server.stop(0)

    /**
     * A test's own call: the data set's reader [userId] signs in from now on as a premium subscriber
     * ("<pub>_premium"), or again as the data set says. Besides, a verified purchase signs in a premium reader of its own.
     */
    fun setPremium(userId: String, premium: Boolean) { if (premium) api.premiumUsers.add(userId) else api.premiumUsers.remove(userId) }

    /** The analytics (Neuron) browser events received so far, oldest first. */
    val neuronEvents: List<JsonObject> get() = api.neuronEvents.toList()

    companion object {
        /** Starts the server on 127.0.0.1 (port 0: a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StandInServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val api = NewsApi(Json.parseToJsonElement(
                StandInServer::class.java.getResourceAsStream("/standin/tm.json")!!.reader().readText()).jsonObject)
            server.createContext("/") { exchange -> api.handle(exchange) }
            server.start()
            return StandInServer(server, api)
        }

        /** Runs the server until the process ends: `standin.StandInServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("stand-in server: " + start(args.firstOrNull()?.toInt() ?: 8080).baseUrl)
        }
    }
}

private class Request(val method: String, val path: List<String>, val query: Map<String, String>,
                      val headers: Map<String, String>, val body: JsonObject, val host: String) {
    fun q(name: String) = query[name] ?: ""
    fun str(name: String) = body[name]?.jsonPrimitive?.contentOrNull ?: ""
    val bearer: String? get() = headers["authorization"]?.removePrefix("Bearer ")?.trim()
}

private class Reply(val status: Int, val body: ByteArray, val type: String, val location: String? = null, val encoding: String? = null)

private fun json(status: Int, value: JsonElement) = Reply(status, value.toString().toByteArray(), "application/json")
private fun ok(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = json(200, buildJsonObject(block))
private fun fail(status: Int, message: String, codeName: String = "code") =
    json(status, buildJsonObject { put(codeName, status); put("message", message) })

private fun JsonObject.s(name: String) = this[name]?.jsonPrimitive?.contentOrNull ?: ""
private fun JsonObject.l(name: String) = this[name]?.jsonPrimitive?.longOrNull ?: 0L
private fun JsonObject.b(name: String) = this[name]?.jsonPrimitive?.booleanOrNull ?: false
private fun JsonObject.list(name: String) = (this[name] as? JsonArray)?.map { it.jsonObject } ?: emptyList()
private fun List<JsonElement>.toJson() = JsonArray(this)

private class NewsApi(data: JsonObject) {
    private val pub = data.s("publication")
    private val sections = data.list("sections")
    private val authors = data.list("authors").associateBy { it.l("id") }
    private val articles = data.list("articles").sortedByDescending { it.l("publicationTime") }
    private val program = data["podcasts"]!!.jsonObject["program"]!!.jsonObject
    private val episodes = data["podcasts"]!!.jsonObject.list("episodes")
    private val issues = data["epaper"]!!.jsonObject.list("issues")
    /** The name the e-paper v2 (PaperBoy) requests give the publication. */
    private val ePaperPub = data["epaper"]!!.jsonObject.s("publicationName")
    private val widgets = data.list("widgets")
    private val pushTopics = data.list("pushTopics")
    private val campaigns = data.list("campaigns")
    private val wordQuizzes = data.list("wordQuizzes")
    private val visualStories = data.list("visualStories")
    private val users = data.list("users")
    private val playProducts = data.list("playProducts").map { it.s("productId") }
    private val tags = articles.flatMap { it.list("keywords") }.distinctBy { it.l("id") }

    // State kept per device, visitor and user while the server runs
    private val deviceTokens = ConcurrentHashMap<String, String>()
    private val deviceTopics = ConcurrentHashMap<String, MutableMap<String, String>>()
    private val followedTags = ConcurrentHashMap<String, MutableSet<Long>>()
    private val followedAuthors = ConcurrentHashMap<String, MutableSet<Long>>()
    private val articlesRead = ConcurrentHashMap<String, MutableSet<String>>()
    private val issuedCodes = ConcurrentHashMap<String, JsonObject>()
    private val sessions = ConcurrentHashMap<String, Session>()
    /** Sign-ins refused for too many devices, until the reader logs out others (extendwithpurge). */
    private val pending = ConcurrentHashMap<String, Session>()
    val premiumUsers: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val neuronEvents = ConcurrentLinkedQueue<JsonObject>()
    private val secret = UUID.randomUUID().toString().toByteArray()

    private class Session(val id: String, val user: JsonObject, val deviceId: String, val deviceName: String,
                          var refreshToken: String, val connectedOn: Long = System.currentTimeMillis() / 1000)

    fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val path = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text) as? JsonObject ?: JsonObject(emptyMap())
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val request = Request(exchange.requestMethod, path, query, headers, body, headers["host"] ?: "127.0.0.1")
            when (path.firstOrNull()) {
                "v2" -> api(request.copy(path.drop(1)))
                "files" -> files(request.copy(path.drop(1)))
                "ccidist-ws" -> replica(request.copy(path.drop(1)))
                else -> fail(404, "not found")
            }
        } catch (e: Exception) {
            fail(400, e.toString())
        }
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        reply.encoding?.let { exchange.responseHeaders.add("Content-Encoding", it) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun Request.copy(path: List<String>) = Request(method, path, query, headers, body, host)

    /** Matches a route such as "feed/article/{pub}/{id}" and hands on its path values. */
    private fun Request.on(method: String, pattern: String): Map<String, String>? {
        val parts = pattern.split('/')
        if (method != this.method || parts.size != path.size) return null
        val values = HashMap<String, String>()
        for ((part, segment) in parts.zip(path)) {
            if (part.startsWith("{")) values[part.trim('{', '}')] = segment else if (part != segment) return null
        }
        return values
    }

    private fun api(r: Request): Reply {
        r.on("GET", "feed/home/{pub}")?.let { return cards(homeCards(r), 1, 1) }
        r.on("GET", "feed/sections/{pub}")?.let { return sectionList(sections) }
        r.on("GET", "feed/sections/{pub}/multimedia")?.let { return sectionList(sections.filter { it.s("type") == "podcast" }) }
        r.on("GET", "feed/section/{pub}")?.let { return sectionFeed(r, r.q("section")) }
        r.on("GET", "feed/section/{pub}/{code}")?.let { return sectionFeed(r, it["code"]!!) }
        r.on("GET", "feed/special_section/{pub}/{feed}")?.let {
            return when (it["feed"]) {
                "widgets" -> ok { put("code", 200); put("message", "ok"); put("data", buildJsonArray {
                    add(buildJsonObject { put("cardHash", "widgets"); put("items", widgets.toJson()) }) }) }
                "word-quiz" -> cards(listOf(card("word-quiz", "Word quiz", "WordQuiz",
                    wordQuizzes.map { q -> buildJsonObject { put("itemType", "WordQuiz"); put("wordQuizData", q) } })), 1, 1)
                else -> sectionFeed(r, it["feed"]!!)
            }
        }
        // The visual stories: one portrait video card a story.
        r.on("GET", "feed/special_section/{pub}/videos/visual-stories")?.let {
            return cards(visualStories.map { v -> card("story-${v.s("id")}", v.s("title"), "PortraitVideo",
                listOf(buildJsonObject { put("itemType", "Video"); put("videoData", v) })) }, 1, 1)
        }
        r.on("GET", "feed/article/{pub}/{id}")?.let { return articleDetail(r, it["id"]!!) }
        r.on("GET", "feed/search/{pub}/discover")?.let { return discover(r) }
        r.on("GET", "feed/search/{pub}/autocomplete")?.let {
            return ok { put("code", 200); put("message", "ok"); put("data", search(r.q("searchTerm")).take(5).map { a ->
                buildJsonObject { put("headline", a.s("headline")); put("documentId", a.s("documentId")); put("articleUrl", articleUrl(a)) }
            }.toJson()) }
        }
        r.on("GET", "feed/search/{pub}")?.let {
            val found = search(r.q("searchTerm"))
            val ordered = if (r.q("order") == "latest") found.sortedByDescending { a -> a.l("publicationTime") } else found
            return page(r, ordered, "search")
        }
        r.on("GET", "search/author/{pub}/{authorId}")?.let { p ->
            return page(r, articles.filter { it.s("author") == p["authorId"] }, "author")
        }
        r.on("GET", "search/tagname/{pub}/{tag}")?.let { p ->
            return page(r, articles.filter { a -> a.list("keywords").any { it.s("name").equals(p["tag"], true) } }, "tag")
        }
        r.on("GET", "follow-tags-authors/autocomplete/{pub}")?.let {
            val term = r.q("searchTerm")
            return ok { put("code", 200); put("message", "ok"); put("data", buildJsonObject {
                put("tags", tags.filter { t -> t.s("name").contains(term, true) }.toJson())
                put("authors", authors.values.filter { a -> a.s("name").contains(term, true) }
                    .map { a -> buildJsonObject { put("id", a.l("id")); put("name", a.s("name")) } }.toJson())
            }) }
        }
        followRoutes(r, "follow-tags", followedTags, "tags", tags, { a -> a.list("keywords").map { it.l("id") } })?.let { return it }
        followRoutes(r, "follow-authors", followedAuthors, "authors", authors.values.map { authorJson(it) }, { a -> listOf(a.l("author")) })?.let { return it }
        pushRoutes(r)?.let { return it }
        rewardsRoutes(r)?.let { return it }
        loginRoutes(r)?.let { return it }
        ePaperRoutes(r)?.let { return it }
        // Neuron (the analytics collector CableCar sends to): each send is answered with the token for the next.
        r.on("POST", "neuron/events")?.let {
            if (r.str("neuronId").isBlank()) return fail(400, "no neuron id")
            neuronEvents.addAll(r.body.list("browserEvents"))
            return ok { put("token", UUID.randomUUID().toString()); put("message", "ok") }
        }
        return fail(404, "no such path: " + r.path.joinToString("/"))
    }

    // ---------------------------------------------------------------- feeds and articles

    private fun section(code: String) = sections.firstOrNull { it.s("code") == code }

    private fun sectionJson(s: JsonObject) = buildJsonObject {
        // The app's section types (SectionType): a feed section (home, articles, podcasts) is read by its code (feed/section/{pub}?section=);
        // a special section (the visual stories) by its feed.
        put("code", s.s("code")); put("name", s.s("name")); put("type", if (s.s("type") in listOf("home", "article", "podcast")) "section" else s.s("type")); put("level", 1)
        put("color", s.s("color")); put("pageName", "$pub:${s.s("code")}")
        put("feed", s.s("feed").ifEmpty { s.s("code") })
    }

    private fun sectionList(list: List<JsonObject>) = ok { put("code", 200); put("message", "ok"); put("data", list.map { sectionJson(it) }.toJson()) }

    private fun fileUrl(r: Request, path: String) = "http://${r.host}/files/$path"
    /** An article's address on the app's own link domain (ALLOWED_LINK_SOURCES), which the app opens in-app. */
    private fun articleUrl(a: JsonObject) = "https://www.$LINK_DOMAIN/${a.s("section")}/${a.s("documentId")}"
    private fun image(r: Request, name: String) = buildJsonObject {
        val url = fileUrl(r, "img/$name.png")
        listOf("url", "thumbnail", "medium", "large", "mob_large", "mob_square").forEach { put(it, url) }
        put("orientation", "landscape")
    }

    private fun authorJson(a: JsonObject) = buildJsonObject { put("id", a.l("id")); put("name", a.s("name")); put("designation", a.s("designation")) }

    private fun readingTime(a: JsonObject) = a.s("body").split(' ').size / 200 + 1

    private fun articleData(r: Request, a: JsonObject) = buildJsonObject {
        put("documentId", a.s("documentId")); put("headline", a.s("headline")); put("teaser", a.s("teaser"))
        put("images", buildJsonArray { add(image(r, a.s("documentId"))) })
        section(a.s("section"))?.let { put("section", sectionJson(it)) }
        put("readingTime", readingTime(a)); put("publicationTime", a.l("publicationTime")); put("updatedTime", a.l("publicationTime"))
        put("url", articleUrl(a)); put("paid", a.b("paid")); put("paidMode", a.s("paidMode").ifEmpty { "free" })
        put("authors", listOfNotNull(authors[a.l("author")]?.let { authorJson(it) }).toJson())
        put("keywords", a.list("keywords").toJson()); put("display", buildJsonObject { put("type", a.s("display").ifEmpty { "default" }) })
    }

    private fun episodeData(r: Request, e: JsonObject) = buildJsonObject {
        put("omnyClipId", e.s("id")); put("header", program.s("name")); put("name", e.s("name")); put("description", e.s("description"))
        put("imageUrl", fileUrl(r, "img/${program.s("id")}.png")); put("audioUrl", fileUrl(r, "audio/${e.s("id")}.wav"))
        put("shareUrl", fileUrl(r, "audio/${e.s("id")}.wav")); put("durationSeconds", e.l("durationSeconds").toDouble())
        put("publishedDate", e.l("publishedDate")); put("episode", e.l("episode")); put("programId", program.s("id")); put("programName", program.s("name"))
    }

    private fun item(r: Request, a: JsonObject) = buildJsonObject { put("itemType", "Article"); put("articleData", articleData(r, a)) }

    /** [size] for tablets (regular), [compact] for phones: the app maps each through its own table of sizes. */
    private fun card(id: String, title: String, size: String, items: List<JsonElement>, compact: String = size) = buildJsonObject {
        put("cardHash", id); put("cardTitle", title)
        put("cardSizes", buildJsonObject { put("regular", size); put("compact", compact) })
        put("style", buildJsonObject { put("variant", "textimage"); put("title", title); put("header", buildJsonObject { put("title", title) }) })
        put("cardHeader", buildJsonObject { put("title", title) })
        put("items", items.toJson())
    }

    private fun podcastCard(r: Request) = card("podcasts", program.s("name"), "HorizontalCarouselPodcast",
        episodes.map { e -> buildJsonObject { put("itemType", "PodcastEpisode"); put("podcastEpisodeData", episodeData(r, e)) } })

    /** The home feed: each article section's latest stories, then the podcast episodes. */
    private fun homeCards(r: Request) = sections.mapNotNull { s ->
        when (s.s("type")) {
            "article" -> card("home-${s.s("code")}", s.s("name"), "FeaturedWide",
                articles.filter { it.s("section") == s.s("code") }.take(3).map { item(r, it) }, "StackedStandard")
            "podcast" -> podcastCard(r)
            else -> null
        }
    }

    private fun cards(list: List<JsonElement>, current: Int, total: Int) = ok {
        put("code", 200); put("message", "ok"); put("data", list.toJson())
        put("pagination", buildJsonObject { put("current", current); put("next", if (current < total) current + 1 else -1); put("totalPages", total) })
    }

    /** One page (PAGE_SIZE stories, page from 1) of a list of articles as one card. */
    private fun page(r: Request, list: List<JsonObject>, title: String): Reply {
        val page = r.q("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val total = maxOf(1, (list.size + PAGE_SIZE - 1) / PAGE_SIZE)
        val items = list.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { item(r, it) }
        return cards(if (items.isEmpty()) emptyList() else listOf(card("$title-$page", title, "StandardSummaryFull", items, "StackedStandard")), page, total)
    }

    private fun sectionFeed(r: Request, code: String): Reply {
        val s = section(code) ?: return fail(404, "no such section: $code")
        return when (s.s("type")) {
            "home" -> cards(homeCards(r), 1, 1)
            "podcast" -> cards(listOf(podcastCard(r)), 1, 1)
            else -> page(r, articles.filter { it.s("section") == code }, s.s("name"))
        }
    }

    /**
     * An article by its id, or by the Base64 of its address (a link opened in the app). Paid stories go in full only
     * to a signed-in reader whose access covers their paid mode; the others get the preview (the first paragraph).
     */
    private fun articleDetail(r: Request, id: String): Reply {
        val a = articles.firstOrNull { it.s("documentId") == id || Base64.getEncoder().encodeToString(articleUrl(it).toByteArray()) == id }
            ?: return fail(404, "no such article: $id")
        val user = session(r.bearer)?.user
        val full = !a.b("paid") || (user != null && (userType(user).endsWith("_premium") || a.s("paidMode") == "registered-premium"))
        val preview = a.s("body").substringBefore("</p>") + "</p>"
        val body = if (full) a.s("body") else preview
        return ok {
            put("code", 200); put("message", "ok")
            put("data", buildJsonObject {
                articleData(r, a).forEach { (k, v) -> if (k != "images") put(k, v) }
                put("publication", pub); put("body", body); put("contentPreview", preview); put("isFullContent", full); put("showRegWall", !full && user == null)
                put("images", buildJsonArray { add(buildJsonObject {
                    put("id", 1); put("caption", a.s("headline")); put("width", 640); put("height", 400)
                    image(r, id).forEach { (k, v) -> put(k, v) }
                }) })
            })
        }
    }

    private fun search(term: String): List<JsonObject> {
        if (term.isBlank()) return emptyList()
        fun score(a: JsonObject) = listOf(a.s("headline"), a.s("teaser"), a.s("body"), a.list("keywords").joinToString(" ") { it.s("name") })
            .indexOfFirst { it.contains(term, ignoreCase = true) }
        return articles.filter { score(it) >= 0 }.sortedBy { score(it) }
    }

    /** One URL, three answers: the form the caller asks for is told by its query. */
    private fun discover(r: Request): Reply {
        val articleSections = sections.filter { it.s("type") == "article" }
        return when {
            "version" in r.query -> ok { put("code", 200); put("message", "ok"); put("data", buildJsonObject {
                put("code", 200); put("popularCategories", articleSections.map { sectionJson(it) }.toJson())
                put("trendingTopics", tags.take(5).map { t -> buildJsonObject { put("name", t.s("name")); put("showTrendIcon", true) } }.toJson())
            }) }
            "subscribed" in r.query -> ok { put("code", 200); put("message", "ok"); put("data", tags.map { t ->
                buildJsonObject { put("feed", "search/tagname/$pub/${t.s("name")}"); put("keyword", t.s("name")) } }.toJson()) }
            else -> sectionList(articleSections)
        }
    }

    /** Followed tags or authors per visitor: list, add (POST), replace (PUT), remove (DELETE), and their feed. */
    private fun followRoutes(r: Request, root: String, followed: ConcurrentHashMap<String, MutableSet<Long>>, key: String,
                             all: List<JsonObject>, idsOf: (JsonObject) -> List<Long>): Reply? {
        if (r.path.firstOrNull() != root) return null
        val visitor = r.q("aovisitorid")
        val mine = followed.getOrPut(visitor) { mutableSetOf() }
        if (r.on("GET", "$root/feed/{pub}") != null || r.on("GET", "$root/special-section/{pub}") != null) {
            return page(r, articles.filter { a -> idsOf(a).any { it in mine } }, root)
        }
        if (r.on(r.method, "$root/{pub}") == null) return null
        val sent = r.body.list(key).map { it.l("id") }
        when (r.method) {
            "POST" -> mine.addAll(sent)
            "PUT" -> { mine.clear(); mine.addAll(sent) }
            "DELETE" -> mine.removeAll(sent.toSet())
        }
        val defaults = if (r.q("defaultTags") == "true" || r.q("defaultAuthors") == "true") all else emptyList()
        return ok {
            put("code", 200); put("message", "ok"); put("aovisitorid", visitor)
            put(key, all.filter { it.l("id") in mine }.toJson())
            put(if (key == "tags") "defaultTags" else "defaultAuthors", defaults.toJson())
            put(if (key == "tags") "followTagsLimit" else "followAuthorsLimit", FOLLOW_LIMIT)
        }
    }

    // ---------------------------------------------------------------- push topics, per device

    private fun pushRoutes(r: Request): Reply? {
        if (r.path.firstOrNull() != "push") return null
        val device = r.str("deviceId").ifEmpty { r.str("token") }
        val topics = deviceTopics.getOrPut(device) { linkedMapOf() }
        fun topicsReply() = ok { put("code", 200); put("message", "ok"); put("data", buildJsonObject {
            put("topics", JsonObject(topics.mapValues { JsonPrimitive(it.value) })) }) }
        r.on("POST", "push/token")?.let { deviceTokens[device] = r.str("token"); return topicsReply() }
        r.on("DELETE", "push/token")?.let { deviceTokens.remove(device); return topicsReply() }
        r.on("POST", "push/moe/register/{pub}")?.let { deviceTokens[device] = r.str("pushToken"); return topicsReply() }
        r.on("POST", "push/moe/unregister/{pub}")?.let { deviceTokens.remove(device); return topicsReply() }
        r.on("POST", "push/subscribe")?.let { topics[r.str("topic")] = "ENABLE"; return topicsReply() }
        r.on("POST", "push/unsubscribe")?.let { topics.remove(r.str("topic")); return topicsReply() }
        r.on("POST", "push/topics")?.let { return topicsReply() }
        r.on("PUT", "push/mytopics/{pub}")?.let {
            topics.clear(); r.body["topics"]?.jsonObject?.forEach { (k, v) -> topics[k] = v.jsonPrimitive.content }
            return topicsReply()
        }
        // The publication's topics ("topics": code, name, weight) and the device's choices ("data": key, ENABLE or DISABLE).
        r.on("POST", "push/mytopics/{pub}")?.let {
            return ok { put("code", 200); put("message", "ok"); put("topics", pushTopics.toJson()); put("data", buildJsonObject { put("topics", topics.map { (k, v) ->
                buildJsonObject { put("key", k); put("value", v); put("weight", pushTopics.firstOrNull { it.s("code") == k }?.s("weight") ?: "0") }
            }.toJson()) }) }
        }
        r.on("GET", "push/pubtopics/{pub}")?.let { return ok { put("code", 200); put("message", "ok"); put("topics", pushTopics.toJson()) } }
        return null
    }

    // ---------------------------------------------------------------- rewards

    private fun rewardsRoutes(r: Request): Reply? {
        r.on("GET", "rewards/campaign/{pub}")?.let { p ->
            val c = campaigns.firstOrNull { it.s("page") == r.q("page") } ?: return fail(404, "no campaign on page ${r.q("page")}")
            return ok { put("code", 200); put("message", "ok"); put("data", buildJsonObject {
                put("name", c.s("name")); put("publication", p["pub"]); put("height", c.l("height"))
                put("minimumArticleThreshold", c.l("minimumArticleThreshold")); put("campaignType", c.l("campaignType"))
                put("analyticsCategoryName", c.s("analyticsCategoryName"))
                put("webviewURL", fileUrl(r, "campaign/${c.s("page")}.html")); put("gamificationURL", fileUrl(r, "campaign/${c.s("page")}.html"))
            }) }
        }
        r.on("POST", "rewards/ralph/dailycount")?.let {
            val day = System.currentTimeMillis() / 86_400_000
            val read = articlesRead.getOrPut("${r.str("mysphid")}/$day") { mutableSetOf() }
            if (r.str("articleId").isNotEmpty()) read.add(r.str("articleId"))
            val threshold = r.body["min_articles_read_threshold"]?.jsonPrimitive?.intOrNull ?: 0
            return ok { put("code", 200); put("message", "ok"); put("data", buildJsonArray { add(buildJsonObject {
                put("count", read.size)
                put("streakRecord", buildJsonObject {
                    put("articles_read_count", read.size); put("is_day_streak_complete", read.size >= threshold)
                    put("publication", r.str("publication")); put("streak_id", "${r.str("mysphid")}-$day")
                })
            }) }) }
        }
        return null
    }

    // ---------------------------------------------------------------- sign-in

    /** The web sign-in page: signs in the data set's reader and sends the browser back with a one-time code. */
    private fun signInPage(r: Request): Reply {
        val redirect = r.q("redirect_uri").ifEmpty { return Reply(400, "redirect_uri missing".toByteArray(), "text/plain") }
        val code = UUID.randomUUID().toString()
        issuedCodes[code] = users.first()
        val state = if (r.q("state").isEmpty()) "" else "&state=" + URLEncoder.encode(r.q("state"), "UTF-8")
        return Reply(302, ByteArray(0), "text/plain", redirect + (if ('?' in redirect) "&" else "?") + "code=$code$state")
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    private fun sign(text: String) = b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray()))

    private fun jwt(s: Session): String {
        val now = System.currentTimeMillis() / 1000
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            b64(buildJsonObject { put("sub", s.user.s("id")); put("sid", s.id); put("iat", now); put("exp", now + JWT_SECONDS) }.toString().toByteArray())
        return head + "." + sign(head)
    }

    /** The live session a JWT of this server names, if it is signed, unexpired and not logged out. */
    private fun session(token: String?): Session? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        if (sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        if (claims.l("exp") < System.currentTimeMillis() / 1000) return null
        return sessions[claims.s("sid")]
    }

    /** The reader's type in the app's words: the data set's, or "<pub>_premium" once a test's call sets it (setPremium). */
    private fun userType(user: JsonObject) = if (user.s("id") in premiumUsers) "${pub}_premium" else user.s("userType")

    private fun loginReply(s: Session, code: Int = 200, message: String = "success") = json(code, buildJsonObject {
        put("code", code); put("message", message); put("resultCode", "$code")
        put("data", buildJsonObject {
            put("token", jwt(s)); put("sessionId", s.id); put("mySPHRefreshToken", s.refreshToken)
            put("mySPHID", s.user.s("id")); put("username", s.user.s("username")); put("emailAddress", s.user.s("email"))
            put("aoVisitorId", s.user.s("visitorId")); put("userType", userType(s.user)); put("visitorCategory", userType(s.user))
            // SubscriberType: 2 is a digital subscriber, 0 none.
            put("subscriberType", if (userType(s.user).endsWith("_premium")) 2 else 0); put("serviceflags", ""); put("showConsent", false)
            put("services", JsonArray(emptyList())); put("connectedSessions", devices(s.user))
        })
    })

    /**
     * Signs [s] in, unless its reader's other devices already fill the data set's limit (deviceLimit): then the
     * answer is 424 with the devices in use, and [s] waits until the reader logs some of them out.
     */
    private fun admit(s: Session): Reply {
        val others = sessions.values.filter { it.user == s.user && it.deviceId != s.deviceId }.map { it.deviceId }.distinct()
        if (s.user.l("deviceLimit").toInt() in 1..others.size) {
            pending[s.id] = s
            return loginReply(s, 424, "Too many devices are signed in")
        }
        pending.remove(s.id)
        sessions[s.id] = s
        return loginReply(s)
    }

    private fun devices(user: JsonObject) = sessions.values.filter { it.user == user }.map {
        buildJsonObject { put("connectedOn", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(it.connectedOn * 1000))); put("deviceId", it.deviceId); put("deviceName", it.deviceName); put("sessionId", it.id) }
    }.toJson()

    private fun loginRoutes(r: Request): Reply? {
        r.on("GET", "oauth/mysph/authorize")?.let { return signInPage(r) }
        r.on("POST", "oauth/mysph/login")?.let {
            val user = issuedCodes.remove(r.str("authCode")) ?: return fail(401, "The sign-in code is not valid")
            return admit(Session(UUID.randomUUID().toString(), user, r.str("deviceId"), r.str("deviceName"), UUID.randomUUID().toString()))
        }
        r.on("POST", "oauth/mysph/extendsession")?.let {
            val s = sessions.values.firstOrNull { it.refreshToken == r.str("mySPHRefreshToken") } ?: return fail(401, "The session has ended")
            return loginReply(s)
        }
        r.on("POST", "oauth/mysph/extendwithpurge")?.let {
            val s = (sessions.values + pending.values).firstOrNull { it.refreshToken == r.str("MySPHRefreshToken") } ?: return fail(401, "The session has ended")
            r.body.list("sessions").forEach { sessions.remove(it.s("sessionId")) }
            return admit(s)
        }
        if (r.on("POST", "oauth/mysph/logout") != null || r.on("POST", "auth/my-sph/logout") != null) {
            sessions.remove(r.str("sessionId"))
            return ok { put("code", 200); put("message", "logged out"); put("data", JsonArray(emptyList())) }
        }
        if (r.on("GET", "oauth/mysph/checkdevice") != null || r.on("GET", "auth/my-sph/check-device") != null) {
            val s = session(r.bearer) ?: return fail(401, "Not signed in")
            return ok { put("code", 200); put("message", "ok"); put("data", devices(s.user)) }
        }
        r.on("GET", "jwt/validate")?.let {
            return ok { put("code", 200); put("message", "ok"); put("validJwt", session(r.bearer) != null) }
        }
        // A purchase is verified with Google Play: the Play Billing stand-in (same process) must hold its token for
        // that product, one that the publication sells (the data set's playProducts). Run alone, the server knows of
        // no purchase. A verified purchase signs in a reader of its own, premium.
        r.on("POST", "swg/verifyinappandroid")?.let {
            val held = runCatching { BillingClient.latest?.purchases?.toList() }.getOrNull().orEmpty()
            if (r.str("subscriptionId") !in playProducts || held.none { it.purchaseToken == r.str("purchaseToken") && r.str("subscriptionId") in it.products })
                return json(400, buildJsonObject { put("code", 400); put("message", "The purchase could not be verified"); put("data", JsonNull) })
            val s = Session(UUID.randomUUID().toString(), buildJsonObject { put("id", "play-" + r.str("purchaseToken")); put("userType", "${pub}_premium") },
                r.str("deviceId"), r.str("deviceName"), UUID.randomUUID().toString()).also { sessions[it.id] = it }
            return ok { put("code", 200); put("message", "success"); put("data", buildJsonObject {
                put("token", jwt(s)); put("serviceflags", ""); put("visitorCategory", "${pub}_premium"); put("providerType", ""); put("subscriberType", 2) }) }
        }
        return null
    }

    // ---------------------------------------------------------------- e-paper (PDF and PaperBoy)

    private fun issue(date: String) = issues.firstOrNull { it.s("date").replace("-", "") == date.replace("-", "") }

    private fun pages(i: JsonObject) = i.list("sections").flatMap { s -> (1..s.l("pages").toInt()).map { s to "${s.s("name")}-$it" } }

    private fun file(r: Request, path: String) = buildJsonObject {
        put("filename", path.substringAfterLast('/')); put("url", fileUrl(r, path)); put("checksum", sha256(fileBytes(path.split('/')) ?: ByteArray(0)))
    }

    private fun coverData(r: Request, i: JsonObject) = buildJsonObject {
        put("date", i.s("date")); put("pageName", pages(i).first().second)
        put("thumbnail", file(r, "img/$pub-${i.s("date")}.png")); put("coverImage", file(r, "img/$pub-${i.s("date")}.png"))
        put("masterZip", file(r, "epaper/$pub/${i.s("date")}/master.zip"))
    }

    private fun ePaperRoutes(r: Request): Reply? {
        r.on("GET", "epaper/cover")?.let {
            return ok { put("status", 200); put("message", "ok"); put("data", r.q("pubs").split(',').filter { it == pub }.map {
                buildJsonObject {
                    put("pub", pub); put("latest", coverData(r, issues.first()))
                    put("history", buildJsonArray { add(buildJsonObject { put("sectionName", "main"); put("pdfs", issues.map { coverData(r, it) }.toJson()) }) })
                }
            }.toJson()) }
        }
        r.on("GET", "epaper/detail/{pub}/{date}")?.let { p ->
            session(r.bearer) ?: return fail(401, "Not signed in", "status")
            val i = issue(p["date"]!!) ?: return fail(404, "no edition on ${p["date"]}", "status")
            return ok { put("status", 200); put("message", "ok"); put("resultCode", "200"); put("data", buildJsonArray { add(buildJsonObject {
                put("date", i.s("date")); put("classifiedXml", file(r, "epaper/$pub/${i.s("date")}/classified.xml"))
                put("pdfs", i.list("sections").map { s -> buildJsonObject {
                    put("name", s.s("name")); put("displayName", s.s("displayName"))
                    put("epaper", pages(i).filter { it.first == s }.map { (_, page) -> buildJsonObject {
                        put("pageName", page); put("pageSha256", file(r, "epaper/$pub/${i.s("date")}/${pdfName(i, page)}"))
                        put("thumbnail", file(r, "img/$pub-${i.s("date")}-$page.png")); put("coverImage", file(r, "img/$pub-${i.s("date")}-$page.png"))
                    } }.toJson())
                } }.toJson())
            }) }) }
        }
        r.on("GET", "epaper/zip/{pub}/{date}")?.let { p ->
            // An edition (its zip and its pages) goes only to a signed-in reader; the covers to all.
            session(r.bearer) ?: return fail(401, "Not signed in")
            val i = issue(p["date"]!!) ?: return fail(404, "no edition on ${p["date"]}")
            return ok { put("code", 200); put("message", "ok"); put("data", buildJsonArray { add(buildJsonObject {
                put("masterZip", file(r, "epaper/$pub/${i.s("date")}/master.zip")) }) }) }
        }
        r.on("GET", "epaper/cue/archive/{pub}")?.let { p ->
            if (p["pub"] != pub && p["pub"] != ePaperPub) return fail(404, "no such publication: ${p["pub"]}")
            // Oldest first: the last issue is the latest.
            return ok { put("code", 200); put("message", "ok"); put("responseData", buildJsonObject { put("issues", issues.reversed().map { archiveIssue(r, it) }.toJson()) }) }
        }
        r.on("GET", "epaper/cue/archives")?.let {
            return ok { put("code", 200); put("message", "ok"); put("data", r.q("pubs").split(',').filter { it == pub }.map {
                buildJsonObject { put("pub", it); put("issues", issues.map { i -> archiveIssue(r, i) }.toJson()) } }.toJson()) }
        }
        r.on("GET", "epaper/cue/reader/{pub}/{id}")?.let { p ->
            val i = issues.firstOrNull { it.s("id") == p["id"] } ?: return fail(404, "no issue ${p["id"]}")
            return ok { put("code", 200); put("message", "ok"); put("data", buildJsonObject { put("issue", buildJsonObject {
                put("id", i.l("id")); put("coverImageUri", fileUrl(r, "img/$pub-${i.s("date")}.png")); put("readerUrl", "http://${r.host}/ccidist-ws/$REPLICA_ORG/$pub/issues/${i.s("id")}")
            }) }) }
        }
        return null
    }

    private fun archiveIssue(r: Request, i: JsonObject) = buildJsonObject {
        put("coverImageUri", fileUrl(r, "img/$pub-${i.s("date")}.png")); put("id", i.l("id")); put("publishedDate", i.s("date"))
    }

    // ---------------------------------------------------------------- downloads

    private fun files(r: Request): Reply {
        val bytes = fileBytes(r.path) ?: return fail(404, "no such file")
        val type = when (r.path.last().substringAfterLast('.')) {
            "png" -> "image/png"; "pdf" -> "application/pdf"; "zip" -> "application/zip"; "wav" -> "audio/wav"
            else -> "text/html; charset=utf-8"
        }
        return Reply(200, bytes, type)
    }

    /** The bytes of a download: made from the data set, so a checksum given in an answer matches them. */
    private fun fileBytes(path: List<String>): ByteArray? {
        val name = path.last()
        return when (path.first()) {
            "img" -> Files.png(name.removeSuffix(".png"))
            "audio" -> episodes.firstOrNull { "${it.s("id")}.wav" == name }?.let { Files.wav(it.l("durationSeconds").toInt()) }
            "campaign" -> campaigns.firstOrNull { "${it.s("page")}.html" == name }?.let { Files.html(it.s("name"), "<p>${it.s("name")}</p>") }
            "epaper" -> {
                val i = issue(path.getOrNull(2) ?: "") ?: return null
                val pageNames = pages(i).map { it.second }
                when {
                    name == "master.zip" -> Files.zip(pageNames.associate { pdfName(i, it) to Files.pdf("$pub ${i.s("date")} $it") })
                    name.removeSuffix(".pdf").removePrefix("$pub-${i.s("date")}-") in pageNames ->
                        Files.pdf("$pub ${i.s("date")} ${name.removeSuffix(".pdf").removePrefix("$pub-${i.s("date")}-")}")
                    // The edition's classifieds, each placed on its page's file by pdfFileName.
                    name == "classified.xml" -> i.list("classifieds").joinToString("", "<classifieds>", "</classifieds>") { c ->
                        c.filterKeys { it != "page" }.entries.joinToString(" ", "<classified ", " pdfFileName=\"${pdfName(i, c.s("page"))}\"/>") {
                            "${it.key}=\"${it.value.jsonPrimitive.content}\"" }
                    }.toByteArray()
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * A replica edition's files, in the layout that the reader reads an edition's address in:
     * <org>/<pub>/issues/<edition id>/OPS/<file>, only to a signed-in reader, as the reader sends its token. With
     * cropFromPage=true, <article id>.png in any such folder is the article's crop from its page (the share dialog's
     * image, which it asks for without a token): the page's image, as an article's contour is its whole page.
     */
    private fun replica(r: Request): Reply {
        val name = r.path.last()
        val bytes = if (r.q("cropFromPage") == "true") {
            issues.firstNotNullOfOrNull { i -> editionArticles(i).firstOrNull { "${it.second.s("documentId")}.png" == name }?.let { replicaFile(i, "${it.first}.png") } }
        } else {
            session(r.headers["x-mobile-auth-token"]) ?: return fail(401, "Not signed in")
            issues.firstOrNull { it.s("id") == r.path.getOrNull(3) }?.let { replicaFile(it, name) }
        }
        val file = bytes ?: return fail(404, "no such file")
        // As a web server sends a file: gzipped to a client that takes gzip, and from the offset that a Range asks for,
        // counted in the bytes sent (the gzipped ones when gzipped).
        val gzip = r.headers["accept-encoding"]?.contains("gzip") == true
        val sent = if (gzip) ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(file) } }.toByteArray() else file
        val from = r.headers["range"]?.removePrefix("bytes=")?.removeSuffix("-")?.toIntOrNull() ?: 0
        return Reply(if (from > 0) 206 else 200, sent.copyOfRange(from, sent.size), if (name.endsWith(".png")) "image/png" else "text/html; charset=utf-8",
            encoding = if (gzip) "gzip" else null)
    }

    /**
     * The replica reader's files of an edition, below its address's OPS/: the object file (cciobjects.json, a
     * digital issue with a page per page of the edition, in sections, each with the data set's articles that the
     * edition places on it: title, subhead and online address), the pages' script and style, each page's XHTML over its image and each article's text.
     */
    private fun replicaFile(i: JsonObject, name: String): ByteArray? {
        val page = name.substringBeforeLast('.')
        return when {
            name == "cciobjects.json" -> buildJsonObject {
                put("id", "$pub-${i.s("date")}"); put("resources", buildJsonObject {})
                put("attributes", buildJsonObject { put("ProductNameCont", pub); put("ZoneCont", "SG"); put("EditionCont", "Main")
                    put("PubDateDate", i.s("date")); put("PubDateCont", i.s("date")); put("IsDigital", "1") })
                put("children", pages(i).mapIndexed { n, (s, p) -> buildJsonObject {
                    put("id", p); put("kind", "Page"); put("portraitPage", "$p.xhtml"); put("landscapePage", "$p.xhtml")
                    put("resources", buildJsonObject { listOf("$p.xhtml", "$p.png").forEach { put(it, replicaFile(i, it)!!.size.toString()) } })
                    put("content", buildJsonArray { add(buildJsonObject { put("kind", "Layer"); put("type", "Background")
                        put("format", "image/png"); put("reqWidth", "1067"); put("reference", "$p.png") })
                        add(buildJsonObject { put("kind", "Thumbnail"); put("type", "Thumbnail"); put("reference", "$p.png") }) })
                    put("attributes", buildJsonObject { put("ObjectWidth", 2000); put("ObjectHeight", 3000); put("LayoutDeskCont", s.s("displayName"))
                        put("SectionName", s.s("displayName")); put("Name", p); put("Page", "${n + 1}") })
                    put("children", editionArticles(i).filter { it.first == p }.map { (_, a) -> val id = a.s("documentId"); buildJsonObject {
                        put("id", id); put("kind", "Article"); put("children", buildJsonArray {})
                        put("resources", buildJsonObject { put("$id.html", replicaFile(i, "$id.html")!!.size.toString()) })
                        put("content", buildJsonArray { add(buildJsonObject { put("kind", "Text"); put("reference", "$id.html") }) })
                        put("attributes", buildJsonObject { put("Headline", a.s("headline")); put("TeaserText", a.s("headline")); put("SubHead", a.s("teaser"))
                            put("OnlineURL", articleUrl(a)); put("LayoutDeskColor", "#336699"); put("Name", id); put("Contour", "0,0") })
                    } }.toJson())
                } }.toJson())
            }.toString().toByteArray()
            // The reader's shared script (which fits a page) and style of a digital issue's pages.
            name == "script.js" -> "function fitToWidth() {}\nfunction fitToHeight() {}\n".toByteArray()
            name == "articleview.css" -> "body { margin: 0 }\n".toByteArray()
            name.endsWith(".html") -> editionArticles(i).firstOrNull { "${it.second.s("documentId")}.html" == name }?.second?.let { Files.html(it.s("headline"), it.s("body")) }
            pages(i).none { it.second == page } -> null
            name.endsWith(".xhtml") -> "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><img src=\"$page.png\"/></body></html>".toByteArray()
            name.endsWith(".png") -> Files.png("$pub-${i.s("date")}-$page")
            else -> null
        }
    }

    /** The data set's articles that an edition places on its pages: (page, article). */
    private fun editionArticles(i: JsonObject) = i.list("articles").map { e -> e.s("page") to articles.first { it.s("documentId") == e.s("id") } }

    /** A page's file name: publication, date and page, so the classifieds tell their edition by it. */
    private fun pdfName(i: JsonObject, page: String) = "$pub-${i.s("date")}-$page.pdf"

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    companion object {
        const val PAGE_SIZE = 2
        const val FOLLOW_LIMIT = 10
        const val JWT_SECONDS = 3600L
        /** The app's own link domain (its ALLOWED_LINK_SOURCES). */
        const val LINK_DOMAIN = "newsapp.example"
        /** The organisation in a replica edition's address. */
        const val REPLICA_ORG = "newsapp"
    }
}

/** The file formats the downloads come in, each in its plainest working form. */
private object Files {
    /** A 64x40 image of one solid colour, told apart by its name. */
    fun png(name: String): ByteArray {
        val image = java.awt.image.BufferedImage(64, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = java.awt.Color.HSBtoRGB((name.hashCode() and 0xffff) / 65535f, 0.5f, 0.8f)
        for (x in 0 until 64) for (y in 0 until 40) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Silence: 8 kHz, 8-bit mono PCM. */
    fun wav(seconds: Int): ByteArray {
        val samples = 8000 * seconds
        val out = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(samples)
        repeat(samples) { out.put(128.toByte()) }
        return out.array()
    }

    fun html(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>".toByteArray()

    /** A one-page PDF that shows a line of text. */
    fun pdf(text: String): ByteArray {
        val content = "BT /F1 24 Tf 40 760 Td (${text.replace("(", "").replace(")", "")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { n, body -> out.length.also { out.append("${n + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    fun zip(entries: Map<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip -> entries.forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data); zip.closeEntry() } }
    }.toByteArray()
}
