/*
 * Selects whether an existing file is replaced or a numbered variant is made.
 */
package sg.com.selsadex.download.domains.enums

enum class FileAction {
    Replace,
    Increment
}
