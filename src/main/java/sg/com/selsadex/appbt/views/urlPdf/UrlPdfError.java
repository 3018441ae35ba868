/*
 * Error state of the PDF link; render then shows only the error text.
 */
package sg.com.selsadex.appbt.views.urlPdf;

public final class UrlPdfError extends UrlPdfState {
}
