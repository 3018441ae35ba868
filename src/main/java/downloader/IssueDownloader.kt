package downloader

/** The issue manager as the e-paper tab's downloads take it (see download.IssueDownloadManager). */
typealias IssueDownloader = app.issue.IssueManager
