package app.download;

/**
 * What FileDownloader.download gives: the fetched headers, not modified, or an error.
 */
public interface DownloadResult {
}
