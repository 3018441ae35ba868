/*
 * Compose snapshot state for a single publication view. Int-keyed maps hold download states and
 * page strings, and single observable values hold the loading flag, query, selected publication
 * and current page.
 */
package sg.com.selsadex.platform.android.epaper;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class PaperBoyState {
    public static final int version;
    public final MutableState<Boolean> loadingState;
    public final MutableState<String> query;
    public final MutableState<Integer> selectedPub;
    /**
     * Compose observes entry changes inside these maps, but assigning a new map to either
     * non-final field is not observed.
     */
    public SnapshotStateMap<Integer, PaperBoyDownloadState> pubs;
    public SnapshotStateMap<Integer, String> pages;
    public final MutableState<String> currentPage;

    static {
        version = 0;
        PaperBoyStateSaveFunction saveFunction = new PaperBoyStateSaveFunction();
        PaperBoyStateRestoreFunction restoreFunction = new PaperBoyStateRestoreFunction();
        Saver<PaperBoyState, Object> autoSaver = androidx.compose.runtime.saveable.SaverKt.Saver(saveFunction, restoreFunction);
    }

    /**
     * Both maps start empty, query starts as an empty string, and every other value starts null.
     * Readers must therefore handle a null loadingState, selectedPub and currentPage until
     * something writes them.
     */
    public PaperBoyState() {
        this.pubs = new SnapshotStateMap<>();
        this.pages = new SnapshotStateMap<>();
        Object currentPage = null;
        this.currentPage = SnapshotStateKt.mutableStateOf((String) currentPage, SnapshotStateKt.structuralEqualityPolicy());
        this.loadingState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.query = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

        Object selectPub = null;
        this.selectedPub = SnapshotStateKt.mutableStateOf((Integer) selectPub, SnapshotStateKt.structuralEqualityPolicy());
    }
}
