/*
 * Parses a JSON array of ad slots with a Moshi adapter for List<ArticleDetailAdItem>. It checks
 * that given values are kept, that absent keys take the constructor defaults, and that an explicit
 * null for elementId makes parsing throw JsonDataException.
 */
package sg.com.selsadex.webviewads.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The ad slots an article page reports (webviewads) are read by the app's own JSON adapter. */
class ArticleDetailAdItemTest {
    private val adapter = Moshi.Builder().build()
        .adapter<List<ArticleDetailAdItem>>(Types.newParameterizedType(List::class.java, ArticleDetailAdItem::class.java))

    @Test
    fun readsEachSlotWithItsVerticalPositionAndDefaultsForMissingKeys() {
        val slots = adapter.fromJson(
            """[{"elementId":"ad-1","adsType":"imu","adsUnitId":null,"adsSizes":"300x250","posY":812.5},{"elementId":"ad-2"}]"""
        )!!

        // The fourth value is absent from the JSON and comes out as an empty string. adsUnitId
        // stays null because the JSON gives null and that property accepts it. posY 812.5 becomes
        // the Float 812.5f.
        assertEquals(ArticleDetailAdItem("ad-1", "imu", null, "", "300x250", 812.5f), slots[0])
        assertEquals(ArticleDetailAdItem(elementId = "ad-2"), slots[1])
    }

    @Test
    fun anExplicitNullForARequiredKeyIsRefused() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""[{"elementId":null}]""") }
    }
}
