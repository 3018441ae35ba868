package app.callback

/** The crop listeners are the reader screens' text callbacks (PagesFragment, PageThumbnailView ...). */
typealias CropEventListener = TextCallback
