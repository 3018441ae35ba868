/*
 * Download failure: HTTP status, or -1 with the exception text.
 */
package app.download;

public final class ErrorResult implements DownloadResult { public int statusCode; public String errorMessage; }
