package app.functions;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs the failure of a background load (kind 25: a page thumbnail) instead of crashing. */
public final class ErrorLogger implements Consumer<Throwable> {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Timber.w(error, "background load %d failed", kind);
    }
}
