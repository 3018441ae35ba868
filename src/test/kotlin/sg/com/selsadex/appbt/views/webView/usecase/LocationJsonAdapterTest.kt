/*
 * Parses callNative JSON with LocationJsonAdapter over a plain Moshi instance, checking a complete
 * tag link and one that lacks its name.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The links that an in-app web page hands to the app (its callNative messages). */
class LocationJsonAdapterTest {
    private val adapter = LocationJsonAdapter(Moshi.Builder().build())

    @Test
    fun aTagLinkIsReadWithItsIdAndName() {
        val location = adapter.fromJson("""{"open_tag":{"tag_id":"42","tag_name":"Budget"},"position":3}""")!!
        assertEquals(OpenTag("42", "Budget"), location.open_tag)
        assertEquals(3, location.position)
        assertNull(location.open_url)
    }

    @Test(expected = JsonDataException::class)
    fun aTagLinkWithoutItsNameIsRefused() {
        // The missing tag_name makes the adapter throw JsonDataException instead of returning a
        // tag with no name.
        adapter.fromJson("""{"open_tag":{"tag_id":"42"}}""")
    }
}
