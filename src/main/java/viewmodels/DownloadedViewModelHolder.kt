package viewmodels

/**
 * Hands one object to a component that calls back into it; the download manager's stream writer
 * holds its ListenerHandler here.
 */
class DownloadedViewModelHolder(@JvmField val handler: Any?)
