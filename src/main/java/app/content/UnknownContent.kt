/*
 * Wraps a ContentData as a CardParseResult, printed under the name Unknown.
 */
package app.content

data class UnknownContent(val data: ContentData): CardParseResult() {
    override fun toString(): String = "Unknown(data=$data)"
}
