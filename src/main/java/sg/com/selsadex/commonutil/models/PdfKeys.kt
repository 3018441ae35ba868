/*
 * Holds a prod and a dev string, both empty by default.
 */
package sg.com.selsadex.commonutil.models

data class PdfKeys(val prod: String = "", val dev: String = "")
