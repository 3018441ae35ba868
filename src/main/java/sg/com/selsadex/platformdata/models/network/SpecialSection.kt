/*
 * Parcelable holder of code, name and feed strings, each defaulting to empty.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialSection(
    val code: String = "",
    val name: String = "",
    val feed: String = ""
) : Parcelable
