package app.download;

import java.util.Set;

/**
 * Supplies the file names of an indexed item of an issue.
 */
public interface DownloadSource {

    Set getUrls(int index);

    /**
     * Called by DownloadQueues once every file of the index exists.
     */
    void startDownload(int index);
}
