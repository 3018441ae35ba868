/*
 * Marker result for an HTTP 304 reply to a conditional request.
 */
package app.download;

public final class NotModifiedResult implements DownloadResult {}
