/*
 * Converts a possibly null internal sash into a Sash. A null sash or null style yields a default
 * Style(), and a missing background colour becomes "".
 */
package sg.com.selsadex.network.model.adapters

import com.squareup.moshi.FromJson
import sg.com.selsadex.platformdata.models.network.Sash
import sg.com.selsadex.platformdata.models.network.Style

internal class SashResponseAdapter {
    @FromJson
    fun fromJson(json: sg.com.selsadex.network.model.internal.Sash?): Sash {
        return Sash(
            style = json?.style?.let { Style(backgroundColor = it.backgroundColor.orEmpty()) }
                ?: Style()
        )
    }
}
