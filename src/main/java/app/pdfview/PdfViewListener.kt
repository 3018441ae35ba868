package app.pdfview

/**
 * What a PdfView reports to (the e-paper page's ArticleMediaActionListener): its host presenter
 * reads the decrypted bytes and takes the open errors and taps.
 */
interface PdfViewListener
