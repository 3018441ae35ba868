/*
 * Holds path patterns and domains read from JSON and tests an input against them by substring.
 */
package sg.com.selsadex.appbt.flagpole

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatternMatcher(
    @Json(name = "path_pattern") val patterns: List<String> = listOf(),
    @Json(name = "domains") val domains: List<String> = listOf()
) {
    /**
     * Substring test: a listed "abc" matches the input "xabcx", and an empty list always gives
     * false.
     */
    fun matchesDomain(domain: String): Boolean {
        return domains.any { candidate ->
            domain.contains(candidate)
        }
    }

    fun matchesPattern(pattern: String): Boolean {
        return patterns.any { candidate ->
            pattern.contains(candidate)
        }
    }
}
