/*
 * Compose snapshot state for browsing several publications. Maps keyed by Publication sit beside
 * single observable values, and a shared Saver lets the whole state be stored and restored through
 * Compose's saveable APIs.
 */
package sg.com.selsadex.platform.android.epaper;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.Map;
import sg.com.selsadex.platform.android.epaper.data.Publication;

public final class MultiPubsPaperBoyState {
    public static final Saver saver;

    /**
     * Compose observes changes to entries inside each map, but reassigning one of these plain
     * non-final fields is not observed.
     */
    public SnapshotStateMap<Publication, Integer> pubList;
    public SnapshotStateMap<Publication, Map<Integer, PaperBoyDownloadState>> selectedPubs;
    public SnapshotStateMap<Publication, Map<Integer, String>> pageHistory;

    public final MutableState<String> currentPub;
    public final MutableState<Boolean> currentPage;

    public final MutableState<String> query;

    static {
        // Both functions are singletons, so the Saver is built once when the class loads and
        // shared by every instance.
        MultiPubsPaperBoyStateSaveFunction saveFunction = MultiPubsPaperBoyStateSaveFunction.INSTANCE;

        MultiPubsPaperBoyStateRestoreFunction restoreFunction = MultiPubsPaperBoyStateRestoreFunction.INSTANCE;

        saver = SaverKt.Saver(saveFunction, restoreFunction);
    }

    public MultiPubsPaperBoyState() {
        this.pubList = new SnapshotStateMap<>();
        this.selectedPubs = new SnapshotStateMap<>();

        this.pageHistory = new SnapshotStateMap<>();
        // With structural equality, writing a value equal to the current one notifies no readers.
        // currentPub and currentPage start as null, and query starts as an empty string.
        this.currentPub = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.currentPage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.query = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}
