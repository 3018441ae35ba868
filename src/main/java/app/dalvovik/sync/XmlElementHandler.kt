/*
 * Fills interactive page models from a pull parser, with the kind choosing each handler's role.
 * Kind 1 makes an InteractiveData per page element and adds it to a list, and kind 2 sets its
 * fields from the spot tags. The else branch makes a PopUpData per popup element, and kind 0 sets
 * its fields. Nested tags go to XmlHelper.readChildTags with a new handler of the next kind, and
 * unknown tags are skipped so the parser stays in step.
 */
package app.dalvovik.sync

import kotlin.Function2
import org.xmlpull.v1.XmlPullParser
import sg.com.selsadex.dalvovik.models.InteractiveData
import sg.com.selsadex.dalvovik.models.PopUpData
import xml.BaseXmlParser

/**
 * Arguments are cast according to the kind, so pairing a kind with the wrong entity type throws
 * ClassCastException.
 */
class XmlElementHandler(private val helper: XmlHelper, private val kind: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(parser: Any?, entity: Any?): Any {
        when (kind) {
            0 -> {
                parser as XmlPullParser
                entity as PopUpData
                when (parser.name) {
                    "popupContent" -> entity.content = helper.readTagText(parser, "popupContent")
                    "popupCoordX" -> entity.x = helper.readFloatTag(parser, "popupCoordX")
                    "popupCoordY" -> entity.y = helper.readFloatTag(parser, "popupCoordY")
                    "popupWidth" -> entity.width = helper.readFloatTag(parser, "popupWidth")
                    "popupHeight" -> entity.height = helper.readFloatTag(parser, "popupHeight")
                    else -> BaseXmlParser.skipTag(parser)
                }
            }
            1 -> {
                parser as XmlPullParser
                entity as ArrayList<InteractiveData>
                InteractiveData().apply {
                    // The new object is added to the list only after its child tags have been
                    // read.
                    helper.readChildTags(parser, "page", this, XmlElementHandler(helper, 2))
                    entity.add(this)
                }
            }
            2 -> {
                parser as XmlPullParser
                entity as InteractiveData
                when (parser.name) {
                    "spotType" -> entity.objectType = InteractiveData.Type.toType(helper.readTagText(parser, "spotType"))
                    "spotCoordX" -> entity.x = helper.readFloatTag(parser, "spotCoordX")
                    "spotCoordY" -> entity.y = helper.readFloatTag(parser, "spotCoordY")
                    "spotWidth" -> entity.width = helper.readFloatTag(parser, "spotWidth")
                    "spotHeight" -> entity.height = helper.readFloatTag(parser, "spotHeight")
                    "spotContent" -> {
                        val contentText = helper.readTagText(parser, "spotContent")
                        entity.content = contentText
                        // Example: "a/files/spin.gif?x" gives "spin.gif", from substring(8, 16).
                        // Content without both markers (a link or video spot) names no gif.
                        val start = contentText.indexOf("files/") + 6
                        val end = contentText.indexOf(".gif", start) + 4
                        // Only the first files/ is used, and .gif is searched from after it; a
                        // miss in either search leaves the name empty.
                        entity.gifFileName = if (start >= 6 && end >= 4) contentText.substring(start, end) else ""
                    }
                    "pageName" -> entity.pdfFileName = helper.readTagText(parser, "pageName")
                    "popups" -> {
                        val popUps = ArrayList<PopUpData>()
                        // Each popup gets its own PopUpData through the else-branch handler, and
                        // the new list replaces any earlier listPopUp.
                        helper.readChildTags(parser, "popups", popUps, XmlElementHandler(helper, 3))
                        entity.listPopUp = popUps
                    }
                    else -> BaseXmlParser.skipTag(parser)
                }
            }
            else -> {
                parser as XmlPullParser
                entity as ArrayList<PopUpData>
                PopUpData().apply {
                    helper.readChildTags(parser, "popup", this, XmlElementHandler(helper, 0))
                    entity.add(this)
                }
            }
        }
        // Always returns Unit, so results reach the caller only through the changed entity.
        return Unit
    }
}
