/*
 * Base of the PDF link states that UrlPdfBindingHolder.render accepts.
 */
package sg.com.selsadex.appbt.views.urlPdf;

public abstract class UrlPdfState {
}
