/*
 * Builds an in-memory model of one downloaded issue from its objects JSON, and tracks which
 * article the reader is on. The constructor runs in a fixed order: issue attributes first, then
 * the resource size table, then the pages and their articles. From those results it derives the
 * spreads, the page groups and the section model, then writes totals to the issue's stored state.
 * After construction, setCurrentArticle and setCurrentPage move the reading position and reorder
 * the pending downloads of the issue's downloader, if it has one, around the new position.
 */
package app.article

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import app.config2.Range
import app.download.DownloadQueues
import app.download.IssueDownloader
import app.issue.IssueManager
import app.storage.FileStorage
import app.ui.helpers2.retryCount
import model.ArticleCollection
import com.bumptech.glide.AppHelpers
import com.valtalia.enews.manager.CCIPageManager
import com.valtalia.enews.model.IssueOrientation
import com.valtalia.enews.settings.CCISettingsManager
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.AbstractMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class Issue2 {
    @JvmField val pages = ArrayList<PageData2>()
    @JvmField val interstitials = ArrayList<PageData2>()
    @JvmField val articles = ArrayList<Article>()
    /**
     * Articles that carry a non-empty JumpOriginArticleId, each mapped to that id with surrounding
     * whitespace and control characters trimmed. These articles are kept out of articles, sections
     * and their page's resourceNames, and their pageIndex is the map's size when they were added.
     */
    val jumpOriginMap: MutableMap<Article, String> = HashMap()
    @JvmField var pageType = "NG"
    @JvmField var alignTop = false
    lateinit var articleModel: ArticleCollection
    @JvmField val sections: MutableList<ArticleLayer> = ArrayList()
    @JvmField val landscapePages = ArrayList<String>()
    @JvmField val portraitPages = ArrayList<String>()
    /**
     * Filled from article.reference in the same order as articles, so an index into one fits the
     * other.
     */
    val articleNames = ArrayList<String?>()
    @JvmField val pageNames = ArrayList<String?>()
    @JvmField val pageTitles = ArrayList<String?>()
    @JvmField
    val resources = HashMap<String,Long>()
    /**
     * Every key of the JSON "resources" object, in iteration order. Unlike the resources map, it
     * gains no page or article resources later.
     */
    @JvmField val resourceKeys = ArrayList<String>()
    /**
     * Largest size seen across the resources object, every page's maxResourceBytes and every
     * article's maxSize.
     */
    var maxResourceSize : Long = 0
    @set:JvmName("assignCurrentArticle")
    lateinit var currentArticle: Article
    /**
     * For digital issues, one PageList per distinct span id, holding its pages in order. Pages
     * without a span id, and every page of a non-digital issue, get a PageList of their own.
     * Interstitials are never included.
     */
    @JvmField val spreads: MutableList<PageList> = ArrayList()
    /**
     * Stays -1 unless the issue has interstitials and a non-empty InterstitialsFrequency; read it
     * through getInterstitialsFrequency.
     */
    var interstitialFrequency = -1
    /**
     * Consecutive runs of non-interstitial page ids that share a section name. A name that comes
     * back after a different one starts a new entry, so names can repeat.
     */
    @JvmField val pageGroups: MutableList<Map.Entry<String, MutableList<String>>> = ArrayList()
    /**
     * From CciObjectsVersion, or -1.0 when absent; a non-numeric value throws
     * NumberFormatException out of the constructor.
     */
    var objectsVersion = -1.0
    // The name the article pages give objectsVersion (features that need a newer objects format).
    val scaleValue: Double get() = objectsVersion
    val interstitials1 = ""
    val isSinglePages: Boolean
    val requiredFiles = listOf(
            "articles.json",
            "fontsizes.css",
            "container.xml",
            "objectdump.html",
            "stibo-icons.eot",
            "stibo-icons.woff",
            "stibo-icons.ttf",
            "overlay_next.svg",
            "overlay_previous.svg",
            "template.js",
            "template.css")
    @JvmField val issueDirectory: String
    @JvmField val sourceUrl: String
    @JvmField
    val objectFileDir: String
    @JvmField val issueId: String
    @JvmField val publicationName: String
    @JvmField val zone: String
    @JvmField val edition: String
    @JvmField val pubDateDate: String
    @JvmField val issueName: String
    @JvmField val pubDateCont: String?
    @JvmField val issueDate: String
    @JvmField val digital: Boolean
    @JvmField
    val orientation: IssueOrientation
    /**
     * ratio holds the max zoom (-1.0 when none is given), minValue the gutter width and maxValue a
     * parsed colour; see the constructor for defaults.
     */
    @JvmField val readerSettings: Range
    /**
     * The three sizes below are whole numbers cut at the decimal point, and all are 0 unless the
     * attributes give all three non-empty; see hasDimensions.
     */
    @JvmField val modelPageHeight: Int
    @JvmField val modelPageWidth: Int
    @JvmField val designWidth: Int
    @JvmField val aspectRatio: Double
    var firstSectionName: String? = null
    var firstPageScale = 0.0

    /**
     * Stored state kept under objectFileDir, given the total resource size, file count, folder and
     * source URL at the end of construction.
     */
    @JvmField
    val issueCache: IssueDataState
    /**
     * "product/date/zone/edition" when zone and edition are both non-empty, otherwise
     * "product/date"; a missing product or date becomes an empty part.
     */
    @JvmField val issueKey: String

    @Throws(JSONException::class)
    constructor(issueDir: String, sourceUrl: String, objectFile: File?) {
        this.issueDirectory = issueDir
        this.sourceUrl = sourceUrl
        objectFileDir = FileStorage.getInstance().getPath("$issueDir/")
        // A null objectFile throws NullPointerException here, before any field is parsed.
        val s = AppHelpers.readFileAsString(objectFile!!)
        val issueRoot = JSONObject(s)
        val attributes = issueRoot.getJSONObject("attributes")
        issueId = if (issueRoot.has("id")) issueRoot.getString("id") else ""
        // Falls back to ProductNameCont; getString throws JSONException when neither key is
        // present, which ends construction.
        publicationName = if (attributes.has("DigitalPublicationName")) attributes.getString("DigitalPublicationName") else attributes.getString("ProductNameCont")
        if (attributes.has("ProductNameCont")) {
            attributes.getString("ProductNameCont")
        }
        // ZoneCont, EditionCont, PubDateDate and IsDigital are read without a has() check, so a
        // missing one throws JSONException.
        zone = attributes.getString("ZoneCont")
        edition = attributes.getString("EditionCont")
        // isSinglePages is a val, so every branch must assign it. "1" gives true, any other
        // integer false, and a non-numeric value throws NumberFormatException.
        if (attributes.has("IsSinglePages")) {
            val singlePages = attributes.getString("IsSinglePages")
            if (singlePages != null && singlePages.isNotEmpty()) {
                isSinglePages = Integer.parseInt(singlePages) == 1
            } else {
                isSinglePages = false
            }
        } else {
            isSinglePages = false
        }
        objectsVersion = if (attributes.has("CciObjectsVersion")) attributes.getString("CciObjectsVersion").toDouble() else -1.0
        try {
            // Boolean.valueOf gives true only for "true" in any letter case, so any other text
            // leaves alignTop false. A JSONException keeps the default.
            if (attributes.has("AlignTop") && attributes.getString("AlignTop").isNotEmpty()) {
                alignTop = java.lang.Boolean.valueOf(attributes.getString("AlignTop"))
            }
        } catch (jsonException: JSONException) {
            Log.i("Issue", "no value found for align top, using default value.", jsonException)
        }
        if (attributes.has("pagetype")) {
            pageType = attributes.getString("pagetype")
        }
        pubDateDate = attributes.getString("PubDateDate")
        issueName = if (attributes.has("DigitalIssueName")) attributes.getString("DigitalIssueName") else attributes.getString("PubDateCont")
        pubDateCont = if (attributes.has("PubDateCont")) attributes.getString("PubDateCont") else null
        issueDate = attributes.getString("PubDateDate")
        // Only the exact text "1" marks the issue as digital; "true" or "01" do not.
        digital = "1" == attributes.getString("IsDigital")
        // Picks the first IssueOrientation whose value equals the attribute text; an unknown value
        // or a missing key falls back to BOTH.
        orientation = if (attributes.has("Orientation")) {
            val orientationValue = attributes.getString("Orientation")
            // first orientation whose serialized form matches, BOTH otherwise
            var match = IssueOrientation.BOTH
            for (candidate in IssueOrientation.values()) {
                if (candidate.value == orientationValue) {
                    match = candidate
                    break
                }
            }
            match
        } else {
            IssueOrientation.BOTH
        }
        if (attributes.has("IsTopBarAlwaysVisible")) {
            attributes.getBoolean("IsTopBarAlwaysVisible")
        }
        if (attributes.has("EnableArticleIndex")) {
            articleIndexEnabled = attributes.getString("EnableArticleIndex") == "1"
        }
        // Defaults come from the app settings and are replaced when the issue gives its own gutter
        // width, background colour or zoom limit.
        val settings = Range()
        settings.ratio = -1.0
        settings.minValue = CCISettingsManager.getSettings().getItemsPerPage()
        settings.maxValue =CCISettingsManager.getSettings().getColorHighlight()
        if (attributes.has("LadscapeGutterWidth")) {
            settings.minValue = attributes.getInt("LadscapeGutterWidth")
        }
        if (attributes.has("HTMLBackgroundColor")) {
            var bg = attributes.getString("HTMLBackgroundColor")
            // A colour given without "#", such as "FFFFFF", becomes "#FFFFFF" so Color.parseColor
            // can read it; an unknown colour makes parseColor throw IllegalArgumentException.
            if (!bg.startsWith("#")) {
                bg = "#$bg"
            }
            settings.maxValue = Color.parseColor(bg)
        }
        if (attributes.has("MaxZoomFactor")) {
            val maxZoom = attributes.getDouble("MaxZoomFactor")
            if (maxZoom <= 10) {
                try {
                    val decimalFormat = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
                    settings.ratio = decimalFormat.format(maxZoom).toDouble()
                } catch (iae: IllegalArgumentException) {
                    Log.e(Range::class.java.name, "failed to cast max zoom factor.", iae)
                }
            } else {
                settings.ratio = 10.0
            }
        }
        readerSettings = settings
        if (attributes.has("ModelPageHeight") && attributes.has("ModelPageWidth") && attributes.has("DesignWidth")) {
            val modelPageHeightStr = attributes.getString("ModelPageHeight")
            val modelPageWidthStr = attributes.getString("ModelPageWidth")
            val designWidth = attributes.getString("DesignWidth")
            if (!TextUtils.isEmpty(modelPageHeightStr) && !TextUtils.isEmpty(modelPageWidthStr) && !TextUtils.isEmpty(designWidth)) {
                // Keeps only the part before the first ".", so "1024.5" becomes 1024; the ratio
                // then divides width by height, so 768 by 1024 gives 0.75.
                modelPageHeight = if (modelPageHeightStr.contains(".")) modelPageHeightStr.substring(0, modelPageHeightStr.indexOf(".")).toInt() else modelPageHeightStr.toInt()
                modelPageWidth = if (modelPageWidthStr.contains(".")) modelPageWidthStr.substring(0, modelPageWidthStr.indexOf(".")).toInt() else modelPageWidthStr.toInt()
                this.designWidth = if (designWidth.contains(".")) designWidth.substring(0, designWidth.indexOf(".")).toInt() else designWidth.toInt()
                aspectRatio = modelPageWidth.toDouble() / modelPageHeight.toDouble()
            } else {
                this.designWidth = 0
                modelPageHeight = this.designWidth
                modelPageWidth = modelPageHeight
                aspectRatio = 0.0
            }
        } else {
            designWidth = 0
            modelPageHeight = designWidth
            modelPageWidth = modelPageHeight
            aspectRatio = 0.0
        }

        // process resources
        val resourcesObj = issueRoot.getJSONObject("resources")
        val rIt = resourcesObj.keys()
        while (rIt.hasNext()) {
            val key = rIt.next()
            val r = resourcesObj.getString(key)
            // Sizes must be numeric text; anything else throws NumberFormatException out of the
            // constructor.
            val size = r.toLong()
            if (!resources.containsKey(key)) {
                resources[key] = size
                maxResourceSize = Math.max(maxResourceSize, size)
            }
            resourceKeys.add(key)
        }

        // process issue json
        val children = issueRoot.getJSONArray("children")
        var sectionLayer: ArticleLayer? = null
        // Only children of kind "Page" are handled; other kinds are skipped without effect.
        for (i in 0 until children.length()) {
            val pageNode = children.getJSONObject(i)
            val kind = pageNode.getString("kind")
            if (kind == "Page") {
                // Interstitials are added to pages too, so pageInx counts them and page indices
                // match positions in pages.
                val pageInx = pages.size
                val page = PageData2(pageNode, pageInx)
                page.isLocked = isSinglePages
                val pageAttributes = pageNode.getJSONObject("attributes")
                val portraitPage = pageNode.getString("portraitPage")
                // Portrait and landscape page names are kept once each, in order of first
                // appearance.
                if (!portraitPages.contains(portraitPage)) {
                    portraitPages.add(portraitPage)
                }
                val landscapePage = pageNode.getString("landscapePage")
                if (!landscapePages.contains(landscapePage)) {
                    landscapePages.add(landscapePage)
                }
                pages.add(page)
                // A page is interstitial only when IsInterstitial is exactly "1"; interstitial
                // pages get no articles, ads or placeholder.
                if (!pageAttributes.has("IsInterstitial") || pageAttributes.getString("IsInterstitial") != "1") {
                    val layoutDescription = page.pageGroup ?: page.layoutDescription
                    // Removes the first "/" and everything after it, so "Sports/Page 3" gives the
                    // section "Sports".
                    val sect = layoutDescription.replace("/(.*)".toRegex(), "")
                    val pageNodes = pageNode.getJSONArray("children")
                    for (j in 0 until pageNodes.length()) {
                        val articleNode = pageNodes.getJSONObject(j)
                        try {
                            val articleType = articleNode.getString("kind")
                            if (articleType == "Article") {
                                val articleAttrs = articleNode.getJSONObject("attributes")
                                // Jump articles get the section layer that is current when they
                                // are met, which can be null or the layer of an earlier page, and
                                // the loop then moves to the next child.
                                if (articleAttrs.has("JumpOriginArticleId") && articleAttrs.getString("JumpOriginArticleId") != null && !articleAttrs.getString("JumpOriginArticleId").isEmpty()) {
                                    val article = Article("$issueDir" + File.separator + "OPS" + File.separator, articleNode)
                                    article.pageIndex = jumpOriginMap.size
                                    article.pageSize = page
                                    article.layer = sectionLayer
                                    article.parseContours(articleNode.getJSONObject("attributes"))
                                    jumpOriginMap[article] = articleAttrs.getString("JumpOriginArticleId").trim { it <= ' ' }
                                    continue
                                }
                                // A new section starts only when the name differs from the last
                                // one, so consecutive pages of one section share a layer.
                                // LayoutDeskColor is read from the first article of each section.
                                if (sectionLayer == null || sect != sectionLayer.name) {
                                    sectionLayer = ArticleLayer()
                                    sectionLayer.index = sections.size
                                    sectionLayer.name = sect
                                    sectionLayer.color = articleAttrs.getString("LayoutDeskColor")
                                    sections.add(sectionLayer)
                                }
                                val article = Article(issueDir + File.separator + "OPS" + File.separator, articleNode)
                                // pageIndex here is the article's position in articles, not the
                                // page's index.
                                article.pageIndex = articles.size
                                article.pageSize = page
                                article.layer = sectionLayer
                                article.parseContours(articleNode.getJSONObject("attributes"))
                                articles.add(article)
                                page.resourceNames.add(article)
                                sectionLayer.articles.add(article)
                            } else if (articleType == "ClickableAd") {
                                // clickable ad handler
                                val clickableAd = ClickableAd()
                                val clickableAdId = articleNode.getString("id")
                                val clickableAdAttrs = articleNode.getJSONObject("attributes")
                                if (clickableAdAttrs.has("Link")) {
                                    clickableAd.link = clickableAdAttrs.getString("Link")
                                }
                                page.pageRefs.add(clickableAd)
                            }
                        } catch (jsonException: JSONException) {
                            Log.w("Issue", "Could not parse article json : ", jsonException)
                        }
                    }
                    // The placeholder carries the page id and the index of the last real article
                    // so far. For example, after articles 0 to 4 it gets 4, or 0 when none exist.
                    // It is not added to articles.
                    if (page.resourceNames.isEmpty()) {
                        // page without articles gets a placeholder article
                        val article = Article(page.pageId)
                        article.pageIndex = Math.max(0, articles.size - 1)
                        article.pageSize = page
                        page.resourceNames.add(article)
                    }
                } else {
                    interstitials.add(page)
                }
            }
        }
        // Requires at least one page, and the first page must have an entry in resourceNames.
        // Non-interstitial pages always get one through the placeholder, but interstitials do not.
        currentArticle = pages[0].resourceNames[0]
        if (attributes.has("InterstitialsFrequency") && interstitials.size > 0) {
            val frequency = attributes.getString("InterstitialsFrequency")
            if (frequency != "") {
                interstitialFrequency = Integer.parseInt(frequency)
            }
        }
        // Takes the first page whose thumbnailReference is non-null, together with that page's
        // aspectRatio; both stay unset when no page has one.
        for (page in pages) {
            val firstSectionName = page.thumbnailReference
            if (firstSectionName != null) {
                this.firstSectionName = firstSectionName
                firstPageScale = page.aspectRatio
                break
            }
        }
        // pageNames and pageTitles follow pages by index, interstitials included, and may hold
        // nulls.
        for (page in pages) {
            pageNames.add(page.thumbnailReference)
            pageTitles.add(page.pdfReference)
        }
        for (page in pages) {
            for ((key, value) in page.resourceSizes) {
                if (!resources.keys.contains(key)) {
                    resources[key] = value
                }
            }
            maxResourceSize = Math.max(maxResourceSize, page.maxResourceBytes)
        }
        for (article in articles) {
            articleNames.add(article.reference)
        }
        for (article in articles) {
            for ((key, value) in article.resourceSizes) {
                if (!resources.keys.contains(key)) {
                    resources[key] = value
                }
            }
            maxResourceSize = Math.max(maxResourceSize, article.maxSize)
        }
        val spreadMap = HashMap<String, PageList>()
        // Digital pages with the same span id join one spread even when they are not adjacent. For
        // example, spans "a", "a", "b" give two spreads, [p0, p1] and [p2].
        for (page in pages) {
            if (interstitials.contains(page)) {
                continue
            }
            val spreadId = page.span
            if (isDigital && spreadId != null) {
                if (!spreadMap.containsKey(spreadId)) {
                    val spreadPageList = PageList()
                    spreadMap[spreadId] = spreadPageList
                    spreads.add(spreadPageList)
                }
                spreadMap[spreadId]?.addPage(page)
            } else {
                val spreadPageList = PageList()
                spreadPageList.addPage(page)
                spreads.add(spreadPageList)
            }
        }
        issueCache = IssueDataState(objectFileDir)
        var size: Long = 0
        // Sums every size in resources after pages and articles were merged in; totalFiles below
        // counts its distinct names.
        for ((_, value) in resources) {
            size += value
        }
        issueCache.totalBytes = size
        issueCache.persist()
        issueCache.totalFiles = resources.keys.size
        issueCache.persist()
        issueCache.issueIdentifier = issueDir
        issueCache.persist()
        issueCache.originalUrl = sourceUrl
        issueCache.persist()
        for (page in pages) {
            if (!interstitials.contains(page)) {
                // Uses the same section rule as the article loop, so a page group and an article
                // section of one page share a name.
                val sectionName = page.pageGroup ?: page.layoutDescription
                val sn = sectionName.replace("/(.*)".toRegex(), "")
                if (pageGroups.isNotEmpty() && pageGroups[pageGroups.size - 1].key == sn) {
                    pageGroups[pageGroups.size - 1].value?.add(page.pageId)
                } else {
                    val pageIds = ArrayList<String>()
                    pageIds.add(page.pageId)
                    pageGroups.add(AbstractMap.SimpleEntry(sn, pageIds))
                }
            }
        }
        // generate issue key
        val issueKeyZone = if (attributes.has("ZoneCont")) attributes.getString("ZoneCont") else ""
        val issueKeyEdition = if (attributes.has("EditionCont")) attributes.getString("EditionCont") else ""
        issueKey = if (issueKeyZone!!.isNotEmpty() && issueKeyEdition!!.isNotEmpty()) {
            val productName = if (attributes.has("ProductNameCont")) attributes.getString("ProductNameCont") else ""
            val date = if (attributes.has("PubDateCont")) attributes.getString("PubDateCont") else ""
            "$productName/$date/$issueKeyZone/$issueKeyEdition"
        } else {
            "${if (attributes.has("ProductNameCont")) attributes.getString("ProductNameCont") else ""}/${if (attributes.has("PubDateCont")) attributes.getString("PubDateCont") else ""}"
        }

        // article model list
        val model = ArticleCollection(8, false)
        model.sectionNames = ArrayList()
        model.sectionEntries = ArrayList()
        val artLst: List<Article> = ArrayList()
        model.articles = articles
        for (article in articles) {
            val layerName = if (article.layer != null) article.layer?.name else ""
            if (model.sectionEntries.isNotEmpty() && model.sectionEntries[model.sectionEntries.size-1].key == layerName) {
                model.sectionEntries[model.sectionEntries.size - 1].value?.add(article)
            } else {
                val items = ArrayList<Article>()
                items.add(article)
                model.sectionEntries.add(AbstractMap.SimpleEntry(layerName, items))
                model.sectionNames.add(layerName)
            }
            article.tableRows = model.sectionEntries.size - 1
        }
        articleModel = model
        Log.d("Issue", "Updated size of the article model list : " + model.articles.size)
    }

    /**
     * Reads the issue from OPS/cciobjects.json inside the issue folder; clone builds its copy this
     * way.
     */
    @Throws(JSONException::class)
    constructor(issueDir: String, sourceUrl: String) : this(issueDir, sourceUrl, FileStorage.getInstance().getFile("$issueDir/OPS/cciobjects.json"))

    /**
     * Linear search of articles that returns the first match; jump articles are not searched, and
     * null means no match.
     */
    fun findArticle(id: String): Article? {
        for (article in articles) {
            if (id == article.id) {
                return article
            }
        }
        return null
    }

    /**
     * Matches on id in the same way as findArticle.
     */
    fun findArticleByName(id: String): Article? {
        for (article in articles) {
            if (article.id == id) {
                return article
            }
        }
        return null
    }

    fun getObjectFile(fileName: String?): File {
        return FileStorage.getInstance().getFile("$issueDir/OPS/$fileName")
    }

    /**
     * Re-reads the objects file from disk, so the copy starts again on the first page's article.
     * On a JSONException it logs and returns null; other exceptions propagate.
     */
    fun clone(): Any? {
        try {
            return Issue2(issueDir, sourceUrl)
        } catch (jsonException: JSONException) {
            Log.e("Issue", "Could not parse '$issueDir/OPS/cciobjects.json'", jsonException)
        }
        return null
    }

    /**
     * Parses the text after the last "*", or the whole string when there is none, as an integer;
     * for "x*3" it gives 3.
     */
    val interstitialIndex: Int
        get() {
            val interstitialsString = interstitials1
            return Integer.parseInt(interstitialsString.substring(interstitialsString.lastIndexOf("*") + 1))
        }

    /**
     * -1 also when interstitials exist but the frequency was never given or is not positive.
     */
    fun getInterstitialsFrequency(): Int =
        if (interstitialFrequency > 0 && interstitials.isNotEmpty()) {
            interstitialFrequency
        } else {
            -1
        }

    /**
     * Scans only jump articles. Because the map is a HashMap, it is not defined which entry wins
     * when two jump articles share an id.
     */
    fun getJumpOriginId(id: String): String? {
        for (article in jumpOriginMap.keys) {
            if (article.id == id) {
                return jumpOriginMap[article]
            }
        }
        return null
    }

    /**
     * For non-digital issues it walks spreads until pageIndex reaches pageNum and returns how many
     * spreads it passed. A spread or locked page advances pageIndex alone. Other pages advance it
     * in pairs, except that the first spread advances it by itself. For pageNum 2 over ordinary
     * pages this gives 3. Digital issues return pageNum unchanged, and pageNum 0 gives 0.
     */
    fun countSpreadsUpTo(pageNum: Int): Int {
        var count = 0
        if (!isDigital) {
            var i = 0
            var pageIndex = 0
            var spreadIndex = 0
            while (i < spreads.size && pageIndex != pageNum) {
                val page = spreads[i].getPage(0)
                if (page.isSpread || page.isLocked) {
                    ++count
                    pageIndex++
                    spreadIndex = 0
                } else {
                    ++count
                    spreadIndex++
                    if (spreadIndex == 2 || i == 0) {
                        pageIndex++
                        spreadIndex = 0
                    }
                }
                i++
            }
        } else {
            count = pageNum
        }
        return count
    }

    /**
     * Searches every page, interstitials included, by pageId; null when not found.
     */
    fun findPage(id: String?): PageData2? {
        for (page in pages) {
            if (page.pageId == id) {
                return page
            }
        }
        return null
    }

    /**
     * Searches only the jump articles in jumpOriginMap, not articles.
     */
    fun findArticleByIdentifier(id: String): Article? {
        for (article in jumpOriginMap.keys) {
            if (article.id == id) {
                return article
            }
        }
        return null
    }

    /**
     * False whenever the attributes lacked any of the three sizes, since all then stay 0.
     */
    fun hasDimensions(): Boolean {
        return designWidth != 0 && modelPageHeight != 0 && modelPageWidth != 0
    }

    /**
     * True only when every resource named by the page exists under OPS, and also for a page with
     * no resources. An index outside pages throws.
     */
    fun isPageDownloaded(page: Int): Boolean {
        val sizes = pages[page].resourceSizes
        val ids = sizes.keys
        for (resourceName in ids) {
            val objectFile = getObjectFile(resourceName)
            if (!objectFile.exists()) {
                return false
            }
        }
        return true
    }

    /**
     * True only when interstitials1 is non-empty and contains "*".
     */
    fun hasInterstitial(): Boolean {
        return !TextUtils.isEmpty(interstitials1) && interstitials1.contains("*")
    }

    /**
     * The argument indexes pages, not spreads, so it matches positions used by findPage and
     * selectPage.
     */
    fun isInterstitialPage(page: Int): Boolean {
        return interstitials.contains(pages[page])
    }

    /**
     * The argument is a spread index; past the end it gives false, otherwise whether the spread's
     * first page is locked.
     */
    fun isSinglePage(page: Int): Boolean {
        return page < spreads.size && spreads[page].getPage(0).isLocked
    }

    /**
     * The argument is a spread index; past the end it gives false, otherwise the first page's
     * isSpread.
     */
    fun isSpreadFullWidth(page: Int): Boolean {
        return if (page < spreads.size) {
            spreads[page].getPage(0).isSpread
        } else {
            false
        }
    }

    /**
     * True as soon as any character of interstitials1 is a digit.
     */
    fun hasInterstitialDigits(): Boolean {
        for (c in interstitials1.toCharArray()) {
            if (Character.isDigit(c)) {
                return true
            }
        }
        return false
    }

    /**
     * The initializer runs before the constructor body, so the value set from EnableArticleIndex
     * is the one that stays.
     */
    @JvmField var articleIndexEnabled = false

    /**
     * If the issue's downloader is found under issueDir, this switches its queues to article
     * priority. Only when the article is a different object from queues.currentPage does it move
     * the current article and its page. It then re-orders both pending lists outward from their
     * indices. currentArticle and retryCount are set even when no downloader exists.
     */
    fun setCurrentArticle(article: Article) {
        val downloads = IssueManager.getInstance().downloads as Map<*, *>
        val downloader = downloads[issueDir] as IssueDownloader?
        if (downloader != null) {
            val queues = downloader.queues
            queues.preferSections = false
            if (article !== queues.currentPage) {
                queues.currentPage = article
                queues.currentSection = article.pageSize
                DownloadQueues.spreadFromCenter(queues.currentPage.pageIndex, queues.pendingPages)
                DownloadQueues.spreadFromCenter(queues.currentSection.pageIndex, queues.pendingSections)
            }
        }
        currentArticle = article
        retryCount = article.pageSize.pageIndex
    }

    /**
     * Every article whose id matches is selected in turn, so the last one wins. Jump articles are
     * not considered, and no match changes nothing.
     */
    fun selectArticle(id: String) {
        for (article in articles) {
            if (id == article.id) {
                this.setCurrentArticle(article)
            }
        }
    }

    /**
     * Indices past the end are ignored, but a negative index makes pages[pageIndex] throw.
     */
    fun selectPage(pageIndex: Int) {
        if (pageIndex < pages.size) {
            val page = pages[pageIndex]
            setCurrentPage(page)
        }
    }

    /**
     * Switches the downloader's queues to section priority and re-orders pending sections around a
     * newly chosen page. For article pages it also moves queues.currentPage to the page's first
     * article. The reading position changes only when the page has an article entry, which
     * interstitial pages can lack.
     */
    fun setCurrentPage(page: PageData2) {
        val downloads = IssueManager.getInstance().downloads as Map<*, *>
        val downloader = downloads[issueDir] as IssueDownloader?
        if (downloader != null) {
            val queues = downloader.queues
            queues.preferSections = true
            if (page !== queues.currentSection) {
                queues.currentSection = page
                DownloadQueues.spreadFromCenter(queues.currentSection.pageIndex, queues.pendingSections)
                if (CCIPageManager.isArticlePage(page)) {
                    queues.currentPage = page.resourceNames[0]
                    DownloadQueues.spreadFromCenter(queues.currentPage.pageIndex, queues.pendingPages)
                }
            }
        }
        if (page.resourceNames.size > 0) {
            val article = page.resourceNames[0]
            currentArticle = article
            retryCount = article.pageSize.pageIndex
        }
    }

    // The names other callers give these values.
    val issueDir: String get() = issueDirectory
    /** The issue folder as a file URL ending in "/" (article pages load baseUrl + "OPS/" + file). */
    val baseUrl: String get() = "file://" + FileStorage.getInstance().getPath(issueDirectory) + "/"

    /** The issue's key: the name of its folder, under which the manager keeps it. */
    val id: String get() = issueDirectory
    /**
     * Same folder name as id and issueDir.
     */
    val downloadKey: String get() = issueDirectory
    val details: IssueDataState get() = issueCache
    /**
     * Both this and pageNavigator return currentArticle as it stands at the time of reading.
     */
    val pageState: Article get() = currentArticle
    val pageNavigator: Article get() = currentArticle
    val isDigital: Boolean get() = digital
    /**
     * The same collection as sectionArticles.
     */
    val articleList: ArticleCollection get() = articleModel
    fun findArticleById(id: String): Article? = findArticle(id)
    val sectionArticles: ArticleCollection get() = articleModel

    /** The pages now showing: the spread that holds the current page (or that page alone). */
    val currentPages: List<PageData2>
        get() = spreads.firstOrNull { it.pages.contains(currentArticle.pageSize) }?.pages ?: listOf(currentArticle.pageSize)

    /** Digital issues show every spread as a page of the pager, also in landscape. */
    val allSpreadsVisible: Boolean get() = digital

    // The names the span page fragment gives these.
    val portraitPageUrls: ArrayList<String> get() = portraitPages
    val landscapePageUrls: ArrayList<String> get() = landscapePages
    val interstitialPages: ArrayList<PageData2> get() = interstitials
    /** A page has its portrait (XHTML) page when all of its files are downloaded. */
    fun hasPortraitPage(page: Int): Boolean = isPageDownloaded(page)
    /**
     * The argument is a spread index; same result as isSpreadFullWidth.
     */
    fun issue2Check(spread: Int): Boolean = isSpreadFullWidth(spread)
}
