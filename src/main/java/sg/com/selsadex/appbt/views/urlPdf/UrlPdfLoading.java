/*
 * Loading state; render keeps the progress visible while no downloaded file exists.
 */
package sg.com.selsadex.appbt.views.urlPdf;

public final class UrlPdfLoading extends UrlPdfState {
}
