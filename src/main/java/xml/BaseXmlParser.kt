package xml

import org.xmlpull.v1.XmlPullParser

/** What the XML readers share. */
object BaseXmlParser {
    /** Skips the element the parser stands on, with all it holds, leaving the parser on its end tag. */
    fun skipTag(parser: XmlPullParser) {
        parser.require(XmlPullParser.START_TAG, null, null)
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> throw IllegalStateException("The document ends inside an element")
            }
        }
    }
}
