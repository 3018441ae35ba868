package viewmodels

/**
 * Hands one object to a component that calls back into it; the download manager's stream writer
 * holds its ListenerHandler here, the downloaded e-paper list its view model.
 */
class DownloadedViewModelHolder(@JvmField val handler: Any?) {
    /** The downloaded e-paper list's view model. */
    val pdfViewModel: Any? get() = handler
}
