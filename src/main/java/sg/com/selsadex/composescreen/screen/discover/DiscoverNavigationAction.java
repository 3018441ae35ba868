package sg.com.selsadex.composescreen.screen.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 runs selectCinemaAction. Any other mode calls retryAction, always with argument 0.
 */
public final class DiscoverNavigationAction implements Function0 {
    public final int mode;
    public final DiscoverViewModel callbacks;

    public DiscoverNavigationAction(DiscoverViewModel callbacks, int mode) {
        this.mode = mode;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callbacks.selectCinemaAction.invoke();
                break;
            default:
                this.callbacks.retryAction.invoke(0);
                break;
        }
        return Unit.INSTANCE;
    }
}
