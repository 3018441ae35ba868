/*
 * Success state; render handles it like any other non-error state.
 */
package sg.com.selsadex.appbt.views.urlPdf;

public final class UrlPdfSuccess extends UrlPdfState {
}
