/*
 * Checks whether a font file with exactly this name is bundled under assets/fonts; a null or empty
 * name, an unlisted name or an unreadable folder gives false.
 */
package com.valtalia.enews.manager

import android.content.Context
import java.io.IOException

/** Fonts a publication ships in its assets (assets/fonts). */
object CCICustomFontManager {
    fun fontExists(context: Context, fontName: String?): Boolean {
        if (fontName.isNullOrEmpty()) {
            return false
        }
        return try {
            context.assets.list("fonts")?.contains(fontName) == true
        } catch (e: IOException) {
            false
        }
    }
}
