package readerpage

/**
 * A page of the reader's pager: whether it is busy with a gesture of its own (the PDF document
 * is moving) and whether it shows its page in a web view.
 */
interface InterceptGate {
    fun isIntercepting(): Boolean

    fun hasWebView(): Boolean
}
