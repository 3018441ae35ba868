/*
 * Holds a section header's title, optional link and an extras Bundle, with equality and hashing
 * written by hand so the Bundle is compared through BundleUtils rather than by identity.
 */
package app.content

import android.os.Bundle
import app.util.BundleUtils
import java.util.Objects

data class SectionTitleData2(
    val title: String,
    val link: SectionTitleLink? = null,
    val extras: Bundle) {

    // extras are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is SectionTitleData2) return false
        return title == other.title &&
            link == other.link &&
            BundleUtils.contentEquals(extras, other.extras)
    }

    // the null entry is the always-empty icon slot
    override fun hashCode(): Int = Objects.hash(title, null, link, BundleUtils.contentList(extras))

    /**
     * Prints icon as null, matching the fixed empty slot in hashCode.
     */
    override fun toString(): String = "SectionTitleData(title=$title, icon=null, link=$link, extras=$extras)"
}
