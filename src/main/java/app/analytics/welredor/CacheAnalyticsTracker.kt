package app.analytics.welredor

/**
 * An analytics tracker that keeps the trackers it opens (WelredorTracker keeps one page tracker
 * per page).
 */
interface CacheAnalyticsTracker
