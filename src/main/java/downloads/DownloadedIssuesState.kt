package downloads

/** What the e-paper tab knows of its downloaded issues (EPaperMultiPubsUIState); it starts EMPTY. */
enum class DownloadedIssuesState {
    EMPTY
}
