package sg.com.selsadex.platform.android.epaper;

import saver.AppServices;
import androidx.compose.runtime.P_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.snapshots.r_2;

public final class MultiPubsPaperBoyState {
    public static final AppServices saver;

    public r_2 pubList;
    public r_2 selectedPubs;
    public r_2 pageHistory;

    public final ParcelableSnapshotMutableState currentPub;
    public final ParcelableSnapshotMutableState currentPage;

    public final ParcelableSnapshotMutableState query;

    static {
        MultiPubsPaperBoyState$Companion$saver$1 saveFunction = MultiPubsPaperBoyState$Companion$saver$1.INSTANCE;

        MultiPubsPaperBoyState$Companion$saver$2 restoreFunction = MultiPubsPaperBoyState$Companion$saver$2.INSTANCE;

        AppServices autoSaver = androidx.compose.runtime.saveable.k_2.a;

        // One static saver built from the save and restore singletons is shared by all instances.
        saver = new AppServices(saveFunction, restoreFunction);
    }

    public MultiPubsPaperBoyState() {
        this.pubList = new r_2();
        this.selectedPubs = new r_2();

        this.pageHistory = new r_2();
        // The current publication and page start unset, while the query starts as an empty string.
        this.currentPub = androidx.compose.runtime.c_2.P(null, P_2.f);
        this.currentPage = androidx.compose.runtime.c_2.P(null, P_2.f);
        this.query = androidx.compose.runtime.c_2.P("", P_2.f);
    }
}
