/*
 * Carries a search failure as a DetailEvent; toString labels it SearchError.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

data class SearchErrorState(
    val error: Throwable,
) : DetailEvent() {
    override fun toString(): String = "SearchError(ex=$error)"
}
