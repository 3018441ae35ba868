package sg.com.selsadex.appbt.domains

/**
 * Error thrown if user is non subscriber.
 */
class NonSubscriberException : Exception()
