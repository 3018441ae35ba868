/*
 * Wraps one SectionTitleData2, not ContentData, as the section title card result.
 */
package app.content

data class SectionTitleSection(val data: SectionTitleData2): CardParseResult() {
    override fun toString(): String = "SectionTitle(data=$data)"
}
