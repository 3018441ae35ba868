/*
 * Wraps one ContentData as the stories card result, with a short string form.
 */
package app.content

data class StoriesSection(val data: ContentData): CardParseResult() {
    override fun toString(): String = "Stories(data=$data)"
}
