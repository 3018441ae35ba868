/*
 * Maps a regex match to its whole matched text, so matches can be joined.
 */
package com.valtalia.enews.sharing

import kotlin.text.MatchResult

object NumericValueExtractor: (MatchResult) -> String {
    override fun invoke(matchResult: MatchResult): String = matchResult.value
}
