package sg.com.selsadex.composescreen.screen.home.categorybar;

import app.compose.section.SectionItemAction;

import androidx.compose.foundation.layout.g0;
import androidx.compose.material3.i0_2;
import androidx.compose.runtime.E0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.F_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.platform.e0_2;

import functions.Lambda0;
import functions.Lambda1;
import functions.Lambda2;

import java.util.List;

import kotlin.collections.t_2;

import app.coroutine.UnitObject;

import sg.com.selsadex.composescreen.model.SectionItem;

import app.theme.AppTheme;
import app.theme.ThemeColors;

/**
 * Emits one tab per entry in tabs, in list order, and an empty list emits nothing. Mode 0 pads
 * each tab by 8 on both axes; other modes go through b_2.w with (0, 8, 1).
 */
public final class CategoryTabs implements Lambda2 {
    public final int mode;
    public final int selectedIndex;
    public final List tabs;
    public final Lambda1 onTabSelected;

    public CategoryTabs(int selectedIndex, int mode, Lambda1 onTabSelected, List tabs) {
        this.mode = mode;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                {
                    j_2 composer = (j_2) composerObj;
                    n_2 restartComposer;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = (n_2) composer).y()) {
                        restartComposer.L();
                    } else {
                        int index = 0;
                        for (Object element : this.tabs) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                t_2.X();
                                throw null;
                            }
                            // Every entry of tabs must be a SectionItem. Any other type throws
                            // ClassCastException here.
                            SectionItem sectionItem = (SectionItem) element;
                            // Each tab carries a test tag built from its name.
                            androidx.compose.ui.p_2 tagged = g0.v(e0_2.q(androidx.compose.ui.m_2.a, "TAB_" + sectionItem.name));
                            // For example, a tab named "World" gets the tag "TAB_World", and a
                            // null name gives "TAB_null".
                            float padding = 8;
                            androidx.compose.ui.p_2 tabModifier = androidx.compose.foundation.d_2.f(androidx.compose.foundation.layout.b_2.v(tagged,
                                    padding, padding), x_2.i, F_2.a_3);
                            int selectedIndex = this.selectedIndex;
                            // A tab is selected only when its position equals selectedIndex. A
                            // value outside 0..size-1, such as -1, leaves every tab unselected.
                            boolean selected = selectedIndex == index;
                            E0_2 colorsLocal = AppTheme.LocalThemeColors;
                            n_2 composerImpl = (n_2) composer;
                            long selectedColor = ((x_2) ((ThemeColors) composerImpl.k(colorsLocal)).tabContentColor.getValue()).a;
                            long unselectedColor = ((x_2) ((ThemeColors) composerImpl.k(colorsLocal)).tabContentColor.getValue()).a;
                            composerImpl.R(844070113);
                            Lambda1 onTabSelected = this.onTabSelected;
                            // The click action is rebuilt only when onTabSelected or this tab's
                            // item reports a change, or when nothing is stored yet. Otherwise the
                            // stored action is reused.
                            boolean changed = composerImpl.f(onTabSelected) | composerImpl.h(sectionItem);
                            Object remembered = composerImpl.H();
                            if (changed || remembered == androidx.compose.runtime.i_2.a) {
                                // The trailing 1 is this mode's tag for SectionItemAction; the
                                // other mode passes 2.
                                remembered = new SectionItemAction(onTabSelected, sectionItem, 1);
                                composerImpl.b0(remembered);
                            }
                            Lambda0 onClick = (Lambda0) remembered;
                            composerImpl.q(false);
                            // TabItemContent receives both its own index and selectedIndex, plus
                            // mode 0 here and mode 1 in the other branch.
                            i0_2.a(selected, onClick, tabModifier, false, selectedColor, unselectedColor, null,
                                    androidx.compose.runtime.internal.b_2.c(143634766, new TabItemContent(index, selectedIndex, sectionItem, 0), composerImpl),
                                    composerImpl, 12582912, 72);
                            index = nextIndex;
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    j_2 composer = (j_2) composerObj;
                    n_2 restartComposer;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = (n_2) composer).y()) {
                        restartComposer.L();
                    } else {
                        int index = 0;
                        for (Object element : this.tabs) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                t_2.X();
                                throw null;
                            }
                            SectionItem sectionItem = (SectionItem) element;
                            // Same as mode 0 except for the padding via b_2.w(…, 0, 8, 1), the
                            // group key, action tag 2 and TabItemContent mode 1.
                            androidx.compose.ui.p_2 tabModifier = androidx.compose.foundation.d_2.f(androidx.compose.foundation.layout.b_2.w(g0.v(e0_2.q(androidx.compose.ui.m_2.a,
                                    "TAB_" + sectionItem.name)), 0.0F, 8, 1), x_2.i, F_2.a_3);
                            int selectedIndex = this.selectedIndex;
                            boolean selected = selectedIndex == index;
                            E0_2 colorsLocal = AppTheme.LocalThemeColors;
                            n_2 composerImpl = (n_2) composer;
                            long selectedColor = ((x_2) ((ThemeColors) composerImpl.k(colorsLocal)).tabContentColor.getValue()).a;
                            long unselectedColor = ((x_2) ((ThemeColors) composerImpl.k(colorsLocal)).tabContentColor.getValue()).a;
                            composerImpl.R(-1915270515);
                            Lambda1 onTabSelected = this.onTabSelected;
                            boolean changed = composerImpl.f(onTabSelected) | composerImpl.h(sectionItem);
                            Object remembered = composerImpl.H();
                            if (changed || remembered == androidx.compose.runtime.i_2.a) {
                                remembered = new SectionItemAction(onTabSelected, sectionItem, 2);
                                composerImpl.b0(remembered);
                            }
                            Lambda0 onClick = (Lambda0) remembered;
                            composerImpl.q(false);
                            i0_2.a(selected, onClick, tabModifier, false, selectedColor, unselectedColor, null,
                                    androidx.compose.runtime.internal.b_2.c(511874508, new TabItemContent(index, selectedIndex, sectionItem, 1), composerImpl),
                                    composerImpl, 12582912, 72);
                            index = nextIndex;
                        }
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
