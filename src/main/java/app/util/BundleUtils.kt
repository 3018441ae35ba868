package app.util

import android.os.Bundle

/** Content equality and hashing for Bundles, which have neither of their own. */
object BundleUtils {
    /** True when both bundles hold the same keys with equal values. */
    @JvmStatic
    fun contentEquals(first: Bundle, second: Bundle): Boolean = contentList(first) == contentList(second)

    /** The bundle's entries sorted by key, to hash or compare. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun contentList(bundle: Bundle): List<Pair<String, Any?>> = bundle.keySet().sorted().map { it to bundle.get(it) }
}
