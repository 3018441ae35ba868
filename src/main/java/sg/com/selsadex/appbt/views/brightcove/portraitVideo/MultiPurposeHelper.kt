package sg.com.selsadex.appbt.views.brightcove.portraitVideo

/**
 * Holds one helper value for its owner; the download task keeps its limiter here.
 */
class MultiPurposeHelper(val value: Any?)
