/*
 * Share source that wraps the PDF Document passed to the constructor and exposes it as a public
 * field.
 */
package sg.com.selsadex.dalvovik.views.share;

import com.radaee.pdf.Document;

public final class PdfDocumentSource implements ShareSource {
    public final Document document;

    public PdfDocumentSource(Document document) {
        this.document = document;
    }
}
