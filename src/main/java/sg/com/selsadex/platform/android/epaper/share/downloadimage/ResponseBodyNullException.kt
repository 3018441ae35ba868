package sg.com.selsadex.platform.android.epaper.share.downloadimage

/**
 * Carried in a failed Result when a successful response has no body to save.
 */
class ResponseBodyNullException : Exception("Response body is null")
