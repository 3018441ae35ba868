package app.dalvovik.sync

/**
 * The zip download coordinator the Koin download module builds (CoreDefinitions kind 22); no
 * caller uses a member of it yet.
 */
class ZipDownloadCoordinator
