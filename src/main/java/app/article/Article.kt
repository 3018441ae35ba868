package app.article

import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import app.storage.FileStorage
import com.bumptech.glide.AppHelpers
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * An article read from its definition JSON: resources, text reference, images,
 * widget, attributes and the contours of its area on the page.
 */
class Article {
    @JvmField var widget: ArticleWidget? = null
    var label: String? = null
    @JvmField var pageIndex = 0
    var pageNumber = 0
    lateinit var pageSize: PageData2
    @JvmField var layer: ArticleLayer? = null

    /** Position of the article's section in the article list. */
    @JvmField var tableRows = 0
    @JvmField var html: String? = null
    var plainText: String? = null
    val resources = HashMap<String, Long>()
    @JvmField var byline = ""
    var teaserText = ""
    @JvmField var onlineUrl = ""
    @JvmField val images = ArrayList<ArticleImage>()
    var contours: ArrayList<List<PointF>> = ArrayList()

    /** True when the article was created from its id only. */
    val isPlaceholder: Boolean
    @JvmField val id: String
    var opsDirPath: String? = null
    var articleHeader: String? = null
    var totalResourceSize = 0L
    var maxResourceSize = 0L
    var textReference: String? = null
    var textPath: String? = null
    var contextualReference: String? = null
    @JvmField var headline: String? = null
    var subHead: String? = null
    /** The article this one continues in (its JumpTo attribute), or null. */
    @JvmField var footer: String? = null
    @JvmField var name: String? = null
    var tableInArticle = false
    var objectX = 0L
    var objectY = 0L
    var objectWidth = 0L
    var objectHeight = 0L

    /** "PageNameCont/Name" of the attributes. */
    var qualifiedName: String? = null

    /**
     * Throws JSONException when "id" is missing. Optional sections below are read only when their
     * key is present.
     */
    constructor(opsDirPath: String, json: JSONObject) {
        this.opsDirPath = opsDirPath
        isPlaceholder = false
        id = json.getString("id")
        if (json.has("articleHeader")) {
            articleHeader = json.getString("articleHeader")
        }
        if (json.has("resources")) {
            val resourceJson = json.getJSONObject("resources")
            val keys = resourceJson.keys()
            while (keys.hasNext()) {
                val key = keys.next() as String
                if (!key.endsWith("_header.html")) {
                    key.endsWith("_body.html")
                }
                val size = resourceJson.getString(key).toLong()
                // Each resource key adds its size to the total and the maximum once. A size that
                // is not a whole number throws NumberFormatException.
                if (!resources.containsKey(key)) {
                    resources[key] = size
                    totalResourceSize += size
                    maxResourceSize = Math.max(maxResourceSize, size)
                }
            }
        }
        if (json.has("content")) {
            val contents = json.getJSONArray("content")
            for (i in 0 until contents.length()) {
                val content = contents.getJSONObject(i)
                if (content.getString("kind") == "Text") {
                    textReference = content.getString("reference")
                    // If several contents are of kind "Text", the last one sets the reference and
                    // the path.
                    textPath = this.opsDirPath + textReference
                }
                if (content.has("type") && content.getString("type") != null) {
                    val type = content.getString("type")
                    if (type.isNotEmpty() && content.getString("type") == "Contextual") {
                        contextualReference = content.getString("reference")
                    }
                }
            }
            // Children are read only when "content" exists, and then "children" is required.
            val children = json.getJSONArray("children")
            for (i in 0 until children.length()) {
                val child = children.getJSONObject(i)
                // A JSONException in one child is logged and skipped, so the remaining children
                // are still parsed.
                try {
                    if (child.has("kind") && child.getString("kind") == "Photo" ||
                        child.getString("kind") == "Graphics"
                    ) {
                        // Photos or graphics without a resource reference are dropped.
                        val image = ArticleImage(this.opsDirPath, child)
                        if (image.hasImage()) {
                            images.add(image)
                        }
                    } else if (child.has("kind") && (child.getString("kind") == "Widget" ||
                                child.getString("kind") == "PhotoGallery")
                    ) {
                        parseWidget(child)
                    }
                } catch (e: JSONException) {
                    Log.e("Article.kt ", "failed to parse children with json$child", e)
                }
            }
        }
        if (json.has("attributes")) {
            val attributes = json.getJSONObject("attributes")
            if (attributes.has("Headline")) {
                headline = attributes.getString("Headline")
            }
            // TeaserText replaces Headline when both are present.
            if (attributes.has("TeaserText")) {
                teaserText = attributes.getString("TeaserText")
                headline = attributes.getString("TeaserText")
            }
            if (attributes.has("SubHead")) {
                subHead = attributes.getString("SubHead")
            }
            if (attributes.has("JumpTo")) {
                footer = attributes.getString("JumpTo")
            }
            if (attributes.has("JumpOriginArticleId")) {
                attributes.getString("JumpOriginArticleId")
            }
            if (attributes.has("OnlineURL")) {
                onlineUrl = attributes.getString("OnlineURL")
            }
            if (attributes.has("Byline")) {
                byline = attributes.getString("Byline")
            }
            if (attributes.has("Name")) {
                name = attributes.getString("Name")
            }
            if (attributes.has("TableInArticle")) {
                // Only the exact string "1" counts as true.
                tableInArticle = attributes.getString("TableInArticle") == "1"
            }
            if (attributes.has("ObjectXPos")) {
                objectX = attributes.getLong("ObjectXPos")
            }
            if (attributes.has("ObjectYPos")) {
                objectY = attributes.getLong("ObjectYPos")
            }
            if (attributes.has("ObjectWidth")) {
                objectWidth = attributes.getLong("ObjectWidth")
            }
            if (attributes.has("ObjectHeight")) {
                objectHeight = attributes.getLong("ObjectHeight")
            }
            // Missing parts become empty. Attributes without either key yield "/".
            qualifiedName = "%s/%s".format(
                if (attributes.has("PageNameCont")) attributes.getString("PageNameCont") else "",
                if (attributes.has("Name")) attributes.getString("Name") else ""
            )
        }
    }

    /**
     * No JSON is read here, so paths stay null and lists stay empty.
     */
    constructor(id: String) {
        isPlaceholder = true
        this.id = id
    }

    /**
     * Throws JSONException when "attributes" is missing. Height and width are stored as strings
     * and parsed to Long.
     */
    fun parseWidget(json: JSONObject) {
        val widget = ArticleWidget()
        widget.opsDir = opsDirPath
        val attributes = json.getJSONObject("attributes")
        if (json.has("resource")) {
            widget.resource = json.getString("resource")
        }
        if (attributes.has("ObjectHeight")) {
            widget.height = attributes.getString("ObjectHeight").toLong()
        }
        if (attributes.has("ObjectWidth")) {
            widget.width = attributes.getString("ObjectWidth").toLong()
        }
        if (json.has("FirstElement")) {
            val firstElement = json.getJSONObject("FirstElement")
            if (firstElement.has("resource")) {
                widget.firstElementResource = firstElement.getString("resource")
            }
        }
        this.widget = widget
    }

    /** Reads the article html once and derives its plain text. */
    fun loadHtml() {
        val path = textPath
        if (!path.isNullOrEmpty() && html.isNullOrEmpty()) {
            if (!FileStorage.instance.getFile(path).exists()) {
                // Leaves html null, so a later call tries again once the file exists.
                return
            }
            val content = AppHelpers.readFileAsString(FileStorage.instance.getFile(path))
            html = content
            if (content.isNotEmpty()) {
                // Plain text that is already set is kept. Jsoup keeps only the visible body text,
                // without tags.
                if (plainText.isNullOrEmpty()) {
                    plainText = Jsoup.parse(content).body().text()
                }
            } else {
                Log.w("Article.kt", "No html data found in:$path")
            }
        }
    }

    /** Article box relative to the page size. */
    fun bounds(): RectF {
        // Requires page to be set. Example: objectX 100, objectWidth 200 and page width 1000 give
        // left 0.1 and right 0.3.
        val left = objectX.toFloat() / page!!.width
        val top = objectY.toFloat() / page!!.height
        val right = (objectX + objectWidth).toFloat() / page!!.width
        val bottom = (objectY + objectHeight).toFloat() / page!!.height
        return RectF(left, top, right, bottom)
    }

    fun isDownloaded(): Boolean {
        val exists = FileStorage.instance.getFile(textPath).exists()
        for (image in images) {
            // An image whose file exists, or one with no reference, does not block the result.
            if (!image.hasImage() || FileStorage.instance.getFile(image.imageFile).exists()) {
                continue
            }
            val caption = image.caption
            // A missing image file is accepted only when a non-empty caption has its file present.
            if (caption.isNullOrEmpty() || !FileStorage.instance.getFile(image.captionPath).exists()) {
                return false
            }
        }
        return exists
    }

    /** Area covered by the contours in percent of the page, computed with the shoelace formula. */
    fun areaPercent(): String {
        if (contours.isEmpty()) {
            return "0"
        }
        var total = 0.0
        for (contour in contours) {
            var first = true
            var startX = 0f
            var startY = 0f
            var sum = 0.0
            var previousDy = 0.0
            var previousDx = 0.0
            // Vectors are taken from the first point, which only serves as origin. Each step adds
            // the cross term of the previous and current vector.
            for (point in contour) {
                if (first) {
                    startX = point.x
                    startY = point.y
                    first = false
                    continue
                }
                val dx = point.x.toDouble() - startX
                val dy = point.y.toDouble() - startY
                sum += previousDy * dx - previousDx * dy
                previousDx = dx
                previousDy = dy
            }
            // Dividing by ±2 makes each contour positive whatever its winding. Example: the
            // page-relative unit square (0,0),(1,0),(1,1),(0,1) sums to -2, giving 1. Overlapping
            // contours are counted twice.
            total += sum / (if (sum < 0.0) -2.0 else 2.0)
        }
        // Example: a total of 0.25 is returned as "25".
        return "%.0f".format(total * 100.0)
    }

    /** Reads "Contours" or a single "Contour" as comma separated x,y pairs relative to the page size. */
    fun parseContours(jsonObject: JSONObject) {
        // "Contours" takes priority over a single "Contour".
        val contourArray = if (jsonObject.has("Contours")) jsonObject.getJSONArray("Contours") else null
        val result = ArrayList<List<PointF>>()
        if (contourArray != null) {
            for (i in 0 until contourArray.length()) {
                val values = contourArray.getString(i).split(",")
                val points = ArrayList<PointF>()
                for (index in 0 until values.size step 2) {
                    val x = values[index].toFloatOrNull()
                    val y = values[index + 1].toFloatOrNull()
                    // Pairs that are not numbers are skipped. Coordinates are divided by the page
                    // size, so page must be set.
                    if (x != null && y != null) {
                        points.add(PointF(x / page!!.width, y / page!!.height))
                    }
                }
                result.add(points)
            }
        } else {
            // Throws JSONException when neither key exists. A value that is not a string is
            // treated as empty.
            val contour = jsonObject.get("Contour") as? String
            val points: List<PointF>
            if (!contour.isNullOrEmpty()) {
                val values = contour.split(",")
                // A contour that starts at 0,0 is stored as empty.
                if (values[0] != "0" || values[1] != "0") {
                    val parsed = ArrayList<PointF>()
                    for (index in 0 until values.size step 2) {
                        val x = values[index].toFloatOrNull()
                        val y = values[index + 1].toFloatOrNull()
                        if (x != null && y != null) {
                            parsed.add(PointF(x / page!!.width, y / page!!.height))
                        }
                    }
                    points = parsed
                } else {
                    points = emptyList()
                }
            } else {
                points = emptyList()
            }
            // Even an empty contour is added, so areaPercent returns "0" for it.
            result.add(points)
        }
        // Replaces any earlier contours.
        contours = result
    }

    // The names other callers give these values.
    val page: PageData2? get() = pageSize
    val currentPage: PageData2 get() = pageSize
    val firstPage: PageData2 get() = pageSize
    val position: Int get() = pageIndex
    val title: String? get() = label
    fun isAvailable(): Boolean = isDownloaded()
    val reference: String? get() = textReference
    val resourceSizes: HashMap<String, Long> get() = resources
    val maxSize: Long get() = maxResourceSize
    var bodyText: String?
        get() = plainText
        set(value) { plainText = value }
    val contextualRef: String? get() = contextualReference
    val isTable: Boolean get() = tableInArticle
    val boundingBox: RectF get() = bounds()

    fun hasAllFiles(): Boolean = isDownloaded()
}
