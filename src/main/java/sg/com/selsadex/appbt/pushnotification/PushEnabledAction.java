package sg.com.selsadex.appbt.pushnotification;

import H5.l_2;

import kotlin.Unit;

public final class PushEnabledAction implements H5.a_2 {
    public final int kind;
    public final l_2 onResult;
    public final H5.a_2 onDone;

    /**
     * kind is the last argument here but the first field assigned; callers pass it last.
     */
    public PushEnabledAction(l_2 onResult, H5.a_2 onDone, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.onDone = onDone;
    }

    // Reports push as enabled, then runs the follow-up action.
    @Override
    public final Object invoke() {
        // Both branches behave the same, so kind never changes the outcome: report true, then run
        // onDone.
        switch (kind) {
            case 0:
                {
                    Boolean enabled = Boolean.TRUE;
                    onResult.invoke(enabled);
                    onDone.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean enabled = Boolean.TRUE;
                    onResult.invoke(enabled);
                    onDone.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
