/*
 * Holds one designation and its authors as a single comma-separated string, both empty by default.
 */
package sg.com.selsadex.platformdata.models.articles

data class AuthorGroup(val designation: String = "", val authorsCommaSeparated: String = "")
