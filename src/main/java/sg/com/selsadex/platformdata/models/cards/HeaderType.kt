/*
 * Lists header kinds, each carrying a lowercase string value.
 */
package sg.com.selsadex.platformdata.models.cards

enum class HeaderType(val value: String) {
  STATIC("static"),
  LIVE("live")
}
