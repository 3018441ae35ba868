/*
 * Keeps loader infos in a view model so that they survive for the model's lifetime. When the model
 * is cleared, each loader is cancelled, abandoned, detached from its observer and reset. The
 * collection of infos is then emptied.
 */
package app.loader;

import androidx.collection.L_2;
import androidx.lifecycle.ViewModel;

import app.content.Loader;

public final class LoaderViewModel extends ViewModel {
    public static final AdsIdProvider FALLBACK = new AdsIdProvider();
    public final L_2 loaderInfos = new L_2(0);
    public boolean loadersRetained = false;

    /**
     * The loop goes through every stored info. If an observer had already delivered data, its
     * callback is told the loader was reset before loader.reset runs, and unregisterListener stops
     * the loader from reporting to the info afterwards.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        L_2 infos = this.loaderInfos;
        int count = infos.g();
        for (int i = 0; i < count; i++) {
            LoaderInfo info = (LoaderInfo) infos.h(i);
            Loader loader = info.loader;
            loader.cancelLoad();
            loader.abandon();
            LoaderObserver observer = info.observer;
            if (observer != null) {
                info.removeObserver(observer);
                if (observer.delivered) {
                    observer.callback.onLoaderReset(observer.loader);
                }
            }
            loader.unregisterListener(info);
            if (observer != null) {
                boolean delivered = observer.delivered;
            }
            loader.reset();
        }
        // Empty the collection of loader infos
        int size = infos.d;
        Object[] values = infos.c;
        // Nulling each slot releases the loader infos for garbage collection while the backing
        // array itself stays allocated.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        infos.d = 0;
        infos.a = false;
    }
}
