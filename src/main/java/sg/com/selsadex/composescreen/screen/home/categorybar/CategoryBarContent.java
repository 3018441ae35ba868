/*
 * Runs a category bar composable again with the tabs, selection callback, modifier and section
 * item it was first called with, choosing the target by mode. Mode 0 calls
 * AppUtils.SectionCategoryBar; mode 1 and any other value call
 * SectionComponents.SectionCategoryTabs with the same arguments. The flags come from the stored
 * word with its lowest bit set, passed through updateChangedFlags, and changedObj is ignored.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.coroutine.UnitObject;

import sections.SectionComponents;

import sg.com.selsadex.composescreen.model.SectionItem;

import app.util.helpers.AppUtils;
import androidx.compose.ui.Modifier;

public final class CategoryBarContent implements Function2 {
    public final Modifier modifier;
    public final SectionItem item;
    public final int $$changedFlags;
    public final int mode;
    public final List tabs;
    public final Function1 onTabSelected;

    /**
     * The caller supplies mode here, so an instance built this way can reach either target.
     */
    public CategoryBarContent(List tabs, Function1 onTabSelected, Modifier modifier, SectionItem item, int changedFlags, int mode) {
        this.mode = mode;
        this.tabs = tabs;
        this.onTabSelected = onTabSelected;
        this.modifier = modifier;
        this.item = item;
        this.$$changedFlags = changedFlags;
    }

    /**
     * This constructor fixes mode at 0, so its instances always call AppUtils.SectionCategoryBar.
     * Its arguments are ordered differently from the other constructor's: modifier and item come
     * before onTabSelected.
     */
    public CategoryBarContent(List tabs, Modifier modifier, SectionItem item, Function1 onTabSelected, int changedFlags) {
        this.mode = 0;
        this.tabs = tabs;
        this.modifier = modifier;
        this.item = item;
        this.onTabSelected = onTabSelected;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        switch (this.mode) {
            case 0:
                AppUtils.SectionCategoryBar(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), this.onTabSelected, composer, this.modifier, this.tabs, this.item);
                return UnitObject.INSTANCE;
            case 1:
                SectionComponents.SectionCategoryTabs(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), this.onTabSelected, composer, this.modifier, this.tabs, this.item);
                return UnitObject.INSTANCE;
            // Any mode other than 0 or 1 behaves exactly like mode 1.
            default:
                SectionComponents.SectionCategoryTabs(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), this.onTabSelected, composer, this.modifier, this.tabs, this.item);
                return UnitObject.INSTANCE;
        }
    }
}
