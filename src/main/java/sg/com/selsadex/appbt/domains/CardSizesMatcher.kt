package sg.com.selsadex.appbt.domains

import sg.com.selsadex.platformdata.models.cards.CardSizes

/**
 * Decides whether [candidate] has the same [CardSizes.regular] as
 * [headArticleSizes] or as any of [orientationIncludes].
 */
object CardSizesMatcher {

    fun hasMatchingRegular(
        candidate: CardSizes,
        headArticleSizes: CardSizes,
        orientationIncludes: List<CardSizes>,
    ): Boolean {
        // A match with the head article is enough. With an empty include list, only the head is
        // compared.
        if (candidate.regular == headArticleSizes.regular) return true
        return orientationIncludes.any { it.regular == candidate.regular }
    }
}
