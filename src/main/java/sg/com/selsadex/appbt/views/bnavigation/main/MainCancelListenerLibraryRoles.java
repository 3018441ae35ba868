package sg.com.selsadex.appbt.views.bnavigation.main;

import app.actions.CallbackAction;

/**
 * The cancel role of MainCancelListener that nothing creates (kind 5: a cancel handed to an
 * app.actions.CallbackAction).
 */
public final class MainCancelListenerLibraryRoles {
    public final int kind;
    public final Object target;

    public MainCancelListenerLibraryRoles(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onCancel() {
        switch (kind) {
            case 5:
                ((CallbackAction) target).invoke();
                return;
        }
    }
}
