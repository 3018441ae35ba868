/*
 * Wraps one ContentData as the portrait video card result, with string form.
 */
package app.content

data class PortraitVideoSection(val data: ContentData): CardParseResult() {
    override fun toString(): String = "PortraitVideo(data=$data)"
}
