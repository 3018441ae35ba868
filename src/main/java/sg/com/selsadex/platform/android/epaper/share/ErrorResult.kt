/*
 * Failure variant of ShareBase, holding a localized error message string.
 */
package sg.com.selsadex.platform.android.epaper.share

data class ErrorResult(val errorMessage: String) : ShareBase() {
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
