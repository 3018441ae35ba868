package app.dalvovik.sync

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the tags of an e-paper page's interactive-data XML for [XmlElementHandler]: each call starts
 * on the named start tag and leaves the parser on its end tag.
 */
class XmlHelper {
    /** The text of the element [tag]. */
    fun readTagText(parser: XmlPullParser, tag: String): String {
        parser.require(XmlPullParser.START_TAG, null, tag)
        val text = if (parser.next() == XmlPullParser.TEXT) parser.text.also { parser.nextTag() } else ""
        parser.require(XmlPullParser.END_TAG, null, tag)
        return text.trim()
    }

    /** The number in the element [tag]; 0 when it holds none. */
    fun readFloatTag(parser: XmlPullParser, tag: String): Float = readTagText(parser, tag).toFloatOrNull() ?: 0f

    /** Hands each child element of the element [tag] to [handler] with [entity]. */
    fun readChildTags(parser: XmlPullParser, tag: String, entity: Any?, handler: (Any?, Any?) -> Any) {
        parser.require(XmlPullParser.START_TAG, null, tag)
        while (parser.next() != XmlPullParser.END_TAG) {
            check(parser.eventType != XmlPullParser.END_DOCUMENT) { "The document ends inside <$tag>" }
            if (parser.eventType == XmlPullParser.START_TAG) handler(parser, entity)
        }
    }
}
