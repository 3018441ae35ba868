/*
 * Reads one Photo or Graphics child of an article's JSON into an image reference, a local image
 * path and optional caption data. The constructor takes the top-level "resource" first, then lets
 * jpeg, jpg or png content entries replace it and set imageFile, and records an html content entry
 * ending in caption.html as the caption reference. Article uses hasImage, imageFile, caption and
 * captionPath to decide which images to keep and whether their files are present.
 */
package app.article

import android.graphics.Bitmap
import android.util.Log
import org.json.JSONObject

class ArticleImage(val opsDir: String?, json: JSONObject) {
    var imageRef: String? = null
    @JvmField var imageFile: String? = null
    var bitmap: Bitmap? = null
    var tag: String? = null
    @JvmField var caption: String? = null
    var captionRef: String? = null
    @JvmField var captionPath: String? = null


    /**
     * True only when imageRef contains a character above a space, so null, empty or
     * whitespace-only references fail.
     */
    fun hasImage() = imageRef?.trim { it <= ' ' }?.isNotEmpty() == true

    init {
        val attributes = json.getJSONObject("attributes")
        // This reference can be replaced below by an image content entry.
        if (json.has("resource")) {
            imageRef = json.getString("resource")
        }

        // width or height of object
        if (attributes.has("ObjectHeight")) {
            val objectHeight = attributes.getString("ObjectHeight")
            objectHeight.toLong()
        }
        if (attributes.has("ObjectWidth")) {
            val objectWidth = attributes.getString("ObjectWidth")
            objectWidth.toLong()
        }
        if (attributes.has("Caption")) caption = attributes.getString("Caption")

        val contents = json.getJSONArray("content")
        val contentCount = contents.length()

        for (i in 0 until contentCount) {

            val contentElement = contents.getJSONObject(i)

            // contentElement entries used here: format, type, reference
            if (contentElement.has("format")) {
                val ref =
                    if (contentElement.has("reference")) contentElement.getString("reference")
                    else ""
                // Entries with no reference or an empty one are skipped whatever their format.
                if (ref.isEmpty()) continue
                when (val format = contentElement.getString("format")) {
                    "image/jpeg", "image/jpg", "image/png" -> {
                        // The last matching image entry wins; imageFile is set only here, so an
                        // image with just a top-level resource keeps imageFile null.
                        imageRef = ref
                        imageFile = opsDir + ref
                        val isContextual = contentElement.has("type") &&
                                contentElement.getString("type") == "Contextual"
                    }

                    "text/html" -> if (ref.endsWith("caption.html")) {
                        captionRef = ref
                    }

                    else -> Log.w("F2.c", "parseContents: Unknown content format : $format")
                }
            }
        }
        // captionPath needs both the top-level resource and a non-blank caption reference.
        if (json.has("resource") && captionRef?.trim { it <= ' ' }?.isNotEmpty() == true) captionPath =
            opsDir + captionRef!!
    }

}
