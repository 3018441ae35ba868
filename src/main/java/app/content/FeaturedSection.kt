/*
 * Wraps one ContentData as the featured card result, with a short string form.
 */
package app.content

data class FeaturedSection(val data: ContentData): CardParseResult() {
    override fun toString(): String = "Featured(data=$data)"
}
