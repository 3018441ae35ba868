package app.dalvovik.sync

import android.util.Xml
import java.io.File
import org.xmlpull.v1.XmlPullParser
import sg.com.selsadex.dalvovik.models.ClassifiedData

/**
 * The e-paper's classified XML parser as the Koin download module builds it (CoreDefinitions
 * kind 21) and ClassifiedXmlParserHolder and DalvoVikComponent receive it; the classified search
 * (EpaperDetailClickHandler) reads a paper's classified file with [parse].
 */
class ClassifiedXmlParser {
    /**
     * The classifieds of the XML file at [path]: each element that carries a ClassifiedData
     * attribute (adNum, objectType, coordX, coordY, width, height, pageNum, pdfFileName,
     * placement, searchText, publication; names compared ignoring case) is one classified. [key]
     * is taken as the caller gives it; the file is read as the plain XML it holds.
     */
    @Suppress("UNUSED_PARAMETER")
    fun parse(path: String, key: String): List<ClassifiedData> {
        val list = ArrayList<ClassifiedData>()
        File(path).inputStream().use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val data = ClassifiedData()
                var found = false
                for (i in 0 until parser.attributeCount) {
                    val value = parser.getAttributeValue(i)
                    when (parser.getAttributeName(i).lowercase()) {
                        "adnum" -> data.adNum = value
                        "objecttype" -> data.objectType = ClassifiedData.Type.toType(value)
                        "coordx" -> data.coordX = value.toFloatOrNull() ?: 0f
                        "coordy" -> data.coordY = value.toFloatOrNull() ?: 0f
                        "width" -> data.width = value.toFloatOrNull() ?: 0f
                        "height" -> data.height = value.toFloatOrNull() ?: 0f
                        "pagenum" -> data.pageNum = value
                        "pdffilename" -> data.pdfFileName = value
                        "placement" -> data.placement = value
                        "searchtext" -> data.searchText = value
                        "publication" -> data.publication = value
                        else -> continue
                    }
                    found = true
                }
                if (found) list.add(data)
            }
        }
        return list
    }
}
