/*
 * Holds the arguments of one call to a home section composable, so the runtime can run that call
 * again when its scope restarts. The constructor that takes HomeListenerImpl sets mode 0, and
 * invoke then calls HomeScreenKt.HomeScreenComponent. The constructor that takes
 * MediaHomeListenerImpl sets mode 1, and invoke then calls HomeScreenKt.MediaHomeScreenComponent.
 * Every field is final and set once, so each restart passes exactly the values of the first call,
 * with the changed flags rebuilt from the stored ones.
 */
package sg.com.selsadex.composescreen.screen.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.coroutine.UnitObject;

import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener;
import sg.com.selsadex.appbt.views.bnavigation.home.listeners.HomeListenerImpl;
import sg.com.selsadex.appbt.views.bnavigation.media.listeners.MediaHomeListenerImpl;
import sg.com.selsadex.composescreen.model.SectionItem;

import app.models.tm.AutoplayState;
import app.models.tm.LoadState;
import androidx.compose.ui.Modifier;

public final class SectionContent implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final List keys;
    /**
     * Stored as the common BaseCardListener type; invoke casts it back to the concrete type that
     * goes with mode, and the cast holds because each constructor both sets mode and takes that
     * type.
     */
    public final BaseCardListener listener;
    public final List items;
    public final SectionItem item;
    public final LoadState sectionState;
    public final List extras;
    public final AutoplayState layoutState;
    public final Function0 onItemClick;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    /**
     * These are the two changed-flag words of the first call; both are passed on, each run through
     * updateChangedFlags.
     */
    public final int $$changedFlags;
    public final int $$changedFlags2;

    /**
     * This is the home variant: layoutState comes before extras, in the same order
     * HomeScreenComponent takes them.
     */
    public SectionContent(List items, SectionItem item, LoadState sectionState, AutoplayState layoutState, List extras,
            HomeListenerImpl listener, Modifier modifier, List keys, Function0 onItemClick,
            Function0 onPrimaryAction, Function0 onSecondaryAction, int changedFlags, int changedFlags2) {
        this.mode = 0;
        this.items = items;
        this.item = item;
        this.sectionState = sectionState;
        this.layoutState = layoutState;
        this.extras = extras;
        this.listener = listener;
        this.modifier = modifier;
        this.keys = keys;
        this.onItemClick = onItemClick;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.$$changedFlags = changedFlags;
        this.$$changedFlags2 = changedFlags2;
    }

    /**
     * This is the media variant: extras comes before layoutState, in the same order
     * MediaHomeScreenComponent takes them. The listener type and this argument order decide which
     * constructor, and so which screen, a call reaches.
     */
    public SectionContent(List items, SectionItem item, LoadState sectionState, List extras, AutoplayState layoutState,
            MediaHomeListenerImpl listener, Modifier modifier, List keys, Function0 onItemClick,
            Function0 onPrimaryAction, Function0 onSecondaryAction, int changedFlags, int changedFlags2) {
        this.mode = 1;
        this.items = items;
        this.item = item;
        this.sectionState = sectionState;
        this.extras = extras;
        this.layoutState = layoutState;
        this.listener = listener;
        this.modifier = modifier;
        this.keys = keys;
        this.onItemClick = onItemClick;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.$$changedFlags = changedFlags;
        this.$$changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        switch (mode) {
            case 0:
                {
                    // Only the first word has its lowest bit set before updateChangedFlags; the
                    // second word goes through updateChangedFlags as stored.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
                    int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags2);
                    HomeScreenKt.HomeScreenComponent(this.items, this.item, this.sectionState, this.layoutState, this.extras,
                            (HomeListenerImpl) this.listener, this.modifier, this.keys, this.onItemClick,
                            this.onPrimaryAction, this.onSecondaryAction, composer, changed, changed2);
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    // This branch computes the flags the same way; only the target function and
                    // the listener cast differ.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
                    int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags2);
                    HomeScreenKt.MediaHomeScreenComponent(this.items, this.item, this.sectionState, this.extras, this.layoutState,
                            (MediaHomeListenerImpl) this.listener, this.modifier, this.keys, this.onItemClick,
                            this.onPrimaryAction, this.onSecondaryAction, composer, changed, changed2);
                    return UnitObject.INSTANCE;
                }
        }
    }
}
