/*
 * Builds a page entry as JSON and checks what PageData2 derives from it: which resource the page
 * is drawn from, byte totals over the resources map, the label and the shape. The helper fixes
 * width and height at 2000 by 3000 and lets each test supply the resources object, the content
 * array and extra attributes.
 */
package app.article

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A page of an opened issue, as the reader's page view reads it from the issue's page entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageData2Test {

    /**
     * attributes is spliced after SectionName and its comma, so it must begin with a key;
     * resources and content must already be valid JSON.
     */
    private fun pageEntry(resources: String, content: String, attributes: String) = JSONObject(
        """{"id": "p1", "kind": "Page", "portraitPage": "p1", "landscapePage": "s1",
           "resources": $resources, "content": $content,
           "attributes": {"ObjectWidth": 2000, "ObjectHeight": 3000, "LayoutDeskCont": "front",
                          "SectionName": "Home", $attributes}}"""
    )

    @Test
    fun pdfPageIsShownFromItsPdfAndCountsOnlyPdfBytes() {
        val page = PageData2(pageEntry(
            """{"p1.jpg": "100", "p1.pdf": "300"}""",
            """[{"kind": "Thumbnail", "type": "Thumbnail", "reference": "p1-thumb.jpg"},
                {"kind": "Layer", "type": "Background", "format": "application/pdf", "reqWidth": "0",
                 "reference": "p1-vector.pdf"}]""",
            """"Name": "A1", "PageNameCont": "Page 1", "Page": "1""""
        ), 0)

        assertTrue(page.hasPdf)
        assertEquals("p1-vector.pdf", page.pdfReference)
        assertEquals("p1-thumb.jpg", page.thumbnailReference)
        // Only the pdf's 300 counts: the jpg's 100 is left out, and the keys show the vector
        // reference listed next to p1.pdf.
        assertEquals(300L, page.totalResourceBytes)
        assertEquals(setOf("p1.pdf", "p1-vector.pdf"), page.resourceSizes.keys)
        assertEquals("Page 1", page.pageLabel)
        // ObjectWidth over ObjectHeight: 2000 / 3000, about 0.667.
        assertEquals(2000.0 / 3000.0, page.aspectRatio, 1e-9)
        assertFalse(page.isDoubleSpread)
    }

    @Test
    fun xhtmlPageHasNoPdfAndFallsBackToItsNameForTheLabel() {
        val page = PageData2(pageEntry(
            """{"p1.xhtml": "40", "p1.jpg": "60"}""",
            """[{"kind": "Layer", "type": "Background", "format": "image/jpeg", "reqWidth": "1067",
                 "reference": "p1-bg.jpg"}]""",
            """"Name": "A2", "SpreadPageName": "A2-A3", "Span": """""
        ), 1)

        assertFalse(page.hasPdf)
        assertNull(page.pdfReference)
        assertEquals("p1-bg.jpg", page.backgroundReference)
        // With no pdf every resource counts: 40 + 60 = 100, while the largest single one is 60.
        assertEquals(100L, page.totalResourceBytes)
        assertEquals(60L, page.maxResourceBytes)
        // There is no PageNameCont here, so the label falls back to Name.
        assertEquals("A2", page.pageLabel)
        // An empty Span string reads as null.
        assertNull(page.span)
        // This entry carries a SpreadPageName and counts as a double spread; the first entry has
        // none and does not.
        assertTrue(page.isDoubleSpread)
    }
}
