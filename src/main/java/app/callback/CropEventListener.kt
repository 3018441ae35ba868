package app.callback

/**
 * The listeners EventNotifier keeps for issue files as they arrive (the issue id and the file;
 * the download task calls onText): the reader's pages fragment is one.
 */
typealias CropEventListener = TextCallback
