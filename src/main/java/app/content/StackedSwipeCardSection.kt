/*
 * Wraps one ContentData as the stacked swipe card result, with string form.
 */
package app.content

data class StackedSwipeCardSection(val data: ContentData): CardParseResult() {
    override fun toString(): String = "StackedSwipeCard(data=$data)"
}
