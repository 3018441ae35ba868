/*
 * Sealed set of Parcelable publications. Each subclass passes a fixed slug, and that slug in
 * uppercase as name, to the shared base.
 */
package sg.com.selsadex.platformdata.enums

import android.os.Parcelable

import java.util.Locale

import kotlinx.parcelize.Parcelize

sealed class Publication(
    val name: String,
    val pubName: String,
    val slug: String,
    val iconRes: Int?,
    val iconSelectedRes: Int?,
) : Parcelable {
    val clientType: String = "client"
    val webViewType: String = "in-app-webview"
    val packageName: String = "com.sph.tmandroid"
    /**
     * Built from name, so TamilMurasu gives "TM-Android" and Tabla gives "TA-Android".
     */
    val platformName: String = "$name-Android"

    /**
     * A caller can override pubCode and the icons, but name and slug stay fixed.
     */
    @Parcelize
    data class TamilMurasu(
        val pubCode: String = "tm",
        val icon: Int = 0,
        val iconSelected: Int = 0,
    ) : Publication("tm".uppercase(Locale.ROOT), pubCode, "tm", icon, iconSelected)

    @Parcelize
    data class Tabla(
        val pubCode: String = "ta",
        val icon: Int = 0,
        val iconSelected: Int = 0,
    ) : Publication("ta".uppercase(Locale.ROOT), pubCode, "ta", icon, iconSelected)
}
