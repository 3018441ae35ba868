/*
 * Signals a search that returned no results and carries the query that produced it.
 */
package sg.com.selsadex.composescreen.screen.search

internal class SearchResultEmptyException(val query: String) : Exception()
