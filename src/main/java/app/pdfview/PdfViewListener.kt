package app.pdfview

/**
 * The listener a PDF page view hands its taps and loads to (the e-paper detail's
 * ArticleMediaActionListener); the page listeners cast it to that class, so it declares no members.
 */
interface PdfViewListener
