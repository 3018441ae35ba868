package sg.com.selsadex.platform.android.epaper;

import saver.AppServices;
import androidx.compose.runtime.P_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.snapshots.r_2;

public final class PaperBoyState {
    /**
     * Set once to 0 in the static initializer and never changed.
     */
    public static final int version;
    public final ParcelableSnapshotMutableState loadingState;
    public final ParcelableSnapshotMutableState query;
    public final ParcelableSnapshotMutableState selectedPub;
    public r_2 pubs;
    public r_2 pages;
    public final ParcelableSnapshotMutableState currentPage;

    static {
        version = 0;
        int saveFunction = PaperBoyState$Companion$saver$1.INSTANCE;
        int restoreFunction = PaperBoyState$Companion$saver$2.INSTANCE;
        AppServices autoSaver = androidx.compose.runtime.saveable.k_2.a;
    }

    /**
     * The lists start empty; the current page, loading state and selected publication start null,
     * and the query starts as an empty string.
     */
    public PaperBoyState() {
        this.pubs = new r_2();
        this.pages = new r_2();
        Object currentPage = null;
        this.currentPage = androidx.compose.runtime.c_2.P(currentPage, P_2.f);
        this.loadingState = androidx.compose.runtime.c_2.P(null, P_2.f);
        this.query = androidx.compose.runtime.c_2.P("", P_2.f);

        Object selectPub = null;
        this.selectedPub = androidx.compose.runtime.c_2.P(selectPub, P_2.f);
    }
}
