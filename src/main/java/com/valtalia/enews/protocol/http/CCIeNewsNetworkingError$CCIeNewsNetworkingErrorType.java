/*
 * Networking failure categories: generic, object JSON download, issue file download.
 */
package com.valtalia.enews.protocol.http;

public enum CCIeNewsNetworkingError$CCIeNewsNetworkingErrorType {
    GENERIC_ERROR,
    CCI_OBJECTS_JSON_DOWNLOAD_FAILED,
    ISSUE_FILES_DOWNLOAD_FAILED;
}
