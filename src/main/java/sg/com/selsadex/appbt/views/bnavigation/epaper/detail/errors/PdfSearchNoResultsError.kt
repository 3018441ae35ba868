/*
 * An empty Throwable with no message or cause; its type is its only information.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.errors

class PdfSearchNoResultsError: Throwable()
