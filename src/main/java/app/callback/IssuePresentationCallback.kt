package app.callback

/** The reader listeners are the issue download notifiers' status callbacks. */
typealias IssuePresentationCallback = StatusCallback
