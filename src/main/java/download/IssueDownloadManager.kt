package download

/**
 * The issue manager under the name that the e-paper tab's downloads (MultiPubsPaperBoy,
 * DownloadRequestCollector) cast their downloader to: its startBackgroundDownload(issueUrl,
 * headers, listener) downloads an issue and tells the listener of its progress.
 */
typealias IssueDownloadManager = app.issue.IssueManager
