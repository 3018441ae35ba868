/*
 * Wraps one ContentData as the carousel card result, with a short string form.
 */
package app.content

data class CarouselSection(val data: ContentData): CardParseResult() {
    override fun toString(): String = "Carousel(data=$data)"
}
