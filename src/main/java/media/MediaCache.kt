package media

/**
 * The app's one media cache (Koin single 26), which the article navigator resolves before it opens
 * an article list (ActivityLauncherImpl.mediaCache).
 */
class MediaCache
