/*
 * Holds a listener and an index so that, when invoked, it reports which item was selected by
 * calling onSelectionChanged with that index.
 */
package app.compose.content;

import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleClickAction implements Function0 {
    public final int kind;
    /**
     * Must not be null, because invoke dereferences it on every call.
     */
    public final AccountSettingsListener listener;
    /**
     * Fixed at construction, so each instance always reports the same position however many times
     * it is invoked.
     */
    public final int index;

    public ToggleClickAction(final AccountSettingsListener listener, final int index, final int kind) {
        this.kind = kind;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every kind makes the same call with the stored index and returns Unit.INSTANCE, so kind never
        // changes the behaviour.
        switch (kind) {
            case 0:
                this.listener.onSelectionChanged(this.index);
                return Unit.INSTANCE;
            case 1:
                this.listener.onSelectionChanged(this.index);
                return Unit.INSTANCE;
            default:
                this.listener.onSelectionChanged(this.index);
                return Unit.INSTANCE;
        }
    }
}
