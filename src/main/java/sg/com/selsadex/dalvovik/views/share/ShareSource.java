/*
 * Marker interface with no methods; PdfDocumentSource is the implementation shown alongside it.
 */
package sg.com.selsadex.dalvovik.views.share;

public interface ShareSource {
}
