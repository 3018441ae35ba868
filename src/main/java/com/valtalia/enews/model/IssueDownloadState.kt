package com.valtalia.enews.model

/**
 * The download state of an issue. [key] is the form stored in the issue's state file, [number]
 * the one that lists of issues carry.
 */
enum class IssueDownloadState(val key: String, val number: Int, val displayName: String) {
    DOWNLOADING("downloading", 0, "Downloading"),
    DOWNLOADED("downloaded", 1, "Downloaded"),
    SUSPENDED("suspended", 2, "Suspended"),
    FAILED("failed", 3, "Failed");

    fun stateName(): String = displayName
}
