package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

import sg.com.selsadex.dalvovik.domains.enums.Status;

/**
 * The views of the e-paper cover screen, as its loads and its editions' downloads reach them.
 */
public interface CoverCallback {
    /** The stored edition of the publication's date changed its download status. */
    void updateDownloadStatus(String publication, String date, Status status);

    /** A load ended: the covers, or the error it failed with. */
    void handleState(Object result);
}
