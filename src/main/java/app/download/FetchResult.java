/*
 * Successful download result carrying the response's ETag and Last-Modified values.
 */
package app.download;

public final class FetchResult implements DownloadResult { public String etag; public String lastModified; }
