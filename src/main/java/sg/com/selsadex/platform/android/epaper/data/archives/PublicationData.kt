package sg.com.selsadex.platform.android.epaper.data.archives

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One publication's entry of a multi-publication archive; the app reads none of its fields.
 */
@Keep
@Serializable
class PublicationData
