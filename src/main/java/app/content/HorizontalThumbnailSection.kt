/*
 * Wraps one ContentData as a horizontal thumbnail card result, with string form.
 */
package app.content

data class HorizontalThumbnailSection(val data: ContentData): CardParseResult() {
    override fun toString(): String = "HorizontalThumbnail(data=$data)"
}
