/*
 * Adapts flow emissions to a LiveData Observer. Kinds 0 and 1 turn a list of PodcastItem into a
 * list of their podcast ids before calling onChanged, and any other kind forwards the emitted list
 * unchanged. Each emit returns UnitObject.INSTANCE directly, so collecting into this adapter does
 * not suspend.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.coroutine.UnitObject;
import app.podcast.PodcastItem;

public final class LiveDataListAdapter implements FlowCollector {
    /**
     * Chooses the mapping in emit; kinds 0 and 1 behave the same.
     */
    public final int kind;
    public final Observer observer;

    public LiveDataListAdapter(Observer observer, int kind) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    Iterable iterable = (Iterable) (List) value;
                    // The value is cast to List, so the capacity is its size. For example, three
                    // items give a list of three ids in the same order.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    // Every element must be a PodcastItem, or the cast in this loop throws
                    // ClassCastException.
                    for (PodcastItem item : (Iterable<PodcastItem>) iterable) {
                        list.add(item.getPodcastId());
                    }
                    this.observer.onChanged(list);
                    return UnitObject.INSTANCE;
                }
            case 1:
                {
                    Iterable iterable = (Iterable) (List) value;
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (PodcastItem item : (Iterable<PodcastItem>) iterable) {
                        list.add(item.getPodcastId());
                    }
                    this.observer.onChanged(list);
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    List list = (List) value;
                    this.observer.onChanged(list);
                    return UnitObject.INSTANCE;
                }
        }
    }
}
