/*
 * Builds one page's description from a page object of the issue JSON in the constructor, then
 * exposes it through fields and alias getters. The resources are scanned twice: first to see
 * whether any key has a pdf extension, then to record sizes, counting only pdf resources when one
 * exists. The content array supplies the thumbnail, preview, background and PDF references, and
 * the attributes object supplies dimensions, labels and section data. A missing required key makes
 * the constructor throw JSONException.
 */
package app.article

import org.apache.commons.io.FilenameUtils
import org.json.JSONObject

class PageData2(page: JSONObject, page_index: Int) {
    @JvmField val resourceNames: ArrayList<Article> = ArrayList()
    @JvmField val pageRefs: ArrayList<ClickableAd> = ArrayList()
    /**
     * Maps each resource name to its byte size; the PDF reference from content may also be added
     * here with size 0.
     */
    @JvmField val resourceSizes: HashMap<String, Long> = HashMap()
    @JvmField val isSpread: Boolean
    @JvmField val pageIndex: Int
    @JvmField val pageId: String
    // The name the issue overview gives pageId.
    val key: String get() = pageId
    // total resources bytes for just this page
    var totalResourceBytes: Long = 0

    // largest resource bytes for this page
    var maxResourceBytes: Long = 0
    @JvmField var layoutDescription = ""
    @JvmField val objectWidth: Long
    @JvmField val objectHeight: Long
    var span: String? = null
        private set
    @JvmField val aspectRatio: Double
    var pageLabel: String? = null
        private set
    val pageGroup: String?

    // value of the "Page" attribute, if present
    @JvmField var pageNumberText: String? = null
    @JvmField var sectionName: String? = ""

    @JvmField var locked = false

    @JvmField var hidden = false

    /*
               reference of the thumbnail image we will use
             */
    @JvmField var thumbnailReference: String? = null

    /*
                reference of the background image we will use
             */
    var backgroundReference: String? = null

    /*
             reference of the preview medium image we will use; this is only read for the first page
             */
    var previewReference: String? = null

    /*
                  reference of the PDF vector we will use
         */
    @JvmField var pdfReference: String? = null
    @JvmField var pageName = ""
    @JvmField val hasPdf: Boolean

    init {
        pageIndex = page_index


        pageId = page.getString("id")

        val resourceJson = page.getJSONObject("resources")
        val iterator = resourceJson.keys()
        // This local flag stops checking once one pdf key is found, since the final field can be
        // assigned only once.
        var hasPdf = false
        while (iterator.hasNext()) {
            val resourceType = iterator.next()
            if (!hasPdf) {
                hasPdf = FilenameUtils.isExtension(resourceType, "pdf")
            }
        }

        this.hasPdf = hasPdf

        val iterator2 = resourceJson.keys()
        while (iterator2.hasNext()) {
            val resourceType = iterator2.next()
            // Sizes are stored as numeric text; a non-numeric value throws NumberFormatException.
            val size = resourceJson.getString(resourceType).toLong()

            // With a PDF present, only pdf entries count; otherwise all do. Example:
            // {"p.jpg":"2000","p.pdf":"5000"} keeps only p.pdf, giving total 5000 and max 5000,
            // while {"a.jpg":"100","b.png":"300"} keeps both, giving total 400 and max 300.
            if (!resourceSizes.containsKey(resourceType) && (this.hasPdf && FilenameUtils.isExtension(resourceType, "pdf") || !this.hasPdf)) {
                resourceSizes[resourceType] = size
                totalResourceBytes += size
                maxResourceBytes = Math.max(maxResourceBytes, size)
            }
        }


        //Unused code
        if (page.has("portraitPage")) {
            page.getString("portraitPage")
        }

        //Unused Code
        if (page.has("landscapePage")) {
            page.getString("landscapePage")
        }


        val attributes = page.getJSONObject("attributes")
        val contents = page.getJSONArray("content")

        val contentsSize = contents.length()

        for (index in 0 until contentsSize) {
            // Each entry must have kind and type or getString throws; when several entries match a
            // branch, the last one wins.
            val content = contents.getJSONObject(index)
            if (content.getString("kind") == "Thumbnail") {
                thumbnailReference = content.getString("reference")
            }
            // Only the first page, index 0, takes a medium preview; a null or missing size is
            // skipped by the isNull check.
            if (page_index == 0 && "Preview".equals(content.getString("type"), ignoreCase = true) && !content.isNull("size") && "medium" ==
                    content.getString("size")
            ) {
                previewReference = content.getString("reference")
            }
            // reqWidth is read only for Background entries and is compared as the exact string.
            if ("Background".equals(
                    content.getString("type"),
                    ignoreCase = true
                ) && "1067" == content.getString("reqWidth")
            ) {
                backgroundReference = content.getString("reference")
            }
            if ((this.hasPdf && "Background".equals(
                    content.getString("type"),
                    ignoreCase = true
                ) && "application/pdf" == content.getString("format"))
            ) {
                pdfReference = content.getString("reference")
                // Adding the reference with size 0 lists it among the resources without changing
                // totalResourceBytes or maxResourceBytes.
                if (pdfReference != null && pdfReference!!.isNotEmpty() && !resourceSizes.containsKey(
                        pdfReference
                    )
                ) {
                    resourceSizes[pdfReference.toString()] = 0
                }
            }
        }



        isSpread = attributes.has("SpreadPageName") && attributes.getString("SpreadPageName").isNotEmpty()
        // optString gives an empty string when Span is missing, and that is turned into null
        // below.
        span = attributes.optString("Span")
        // ObjectWidth, ObjectHeight, LayoutDeskCont and SectionName are required; a missing one
        // throws JSONException.
        objectWidth = attributes.getLong("ObjectWidth")
        objectHeight = attributes.getLong("ObjectHeight")
        layoutDescription = attributes.getString("LayoutDeskCont")
        pageGroup = if (attributes.has("PageGroup")) attributes.getString("PageGroup") else null
        sectionName = attributes.getString("SectionName")
        pageName = if (attributes.has("Name") && attributes["Name"] != null) attributes.getString("Name") else ""

        if (span != null && span!!.isEmpty()) {
            span = null
        }
        // Double division, so 1200 by 1600 gives 0.75; a zero height yields Infinity or NaN rather
        // than an exception.
        aspectRatio = objectWidth.toDouble() / objectHeight.toDouble()

        var pageLabelString = ""

        if (attributes.has("PageNameCont")) {
           pageLabelString = attributes.getString("PageNameCont")
        }
        pageLabel = pageLabelString

        // An absent or empty PageNameCont falls back to Name, which must then exist or getString
        // throws.
        if (pageLabel == null || pageLabel!!.isEmpty()) {
            pageLabel = attributes.getString("Name")
        }

        if (attributes.has("Page")) {
            pageNumberText = attributes.getString("Page")
        }

        if (attributes.has("LastRev") &&
            !attributes.isNull("LastRev")
        ) {
            attributes.getString("LastRev")
        }

    }

    // The names other callers give these values.
    val id: String get() = pageId
    val resources: HashMap<String, Long> get() = resourceSizes
    val index: Int get() = pageIndex
    val width: Long get() = objectWidth
    val height: Long get() = objectHeight
    /**
     * The setter writes through to locked, so Java and Kotlin callers see the same flag.
     */
    var isLocked: Boolean
        get() = locked
        set(value) { locked = value }
    val isSingle: Boolean get() = locked
    // The names the span page fragment gives the page fields of its page events and bookmarks.
    val displayName: String? get() = sectionName
    val section: String get() = layoutDescription
    val bookmarkId: String get() = pageId
    val pageType: String? get() = pageNumberText
    val pageNumber: String get() = pageName
    val isDoubleSpread: Boolean get() = isSpread
}
