/*
 * Emits one tab for each entry of tabs through MaterialCalls.tab, and marks as selected only the
 * entry whose position equals selectedIndex. Mode 0 passes 8 and 8 to the padding call and builds
 * its click action with SectionItemAction mode 1. Any other mode passes 0 and 8 and uses
 * SectionItemAction mode 2, and each mode uses its own group and lambda keys. For each tab the
 * click action is remembered inside a replace group and rebuilt only when the callback or the item
 * changes. The tab content is a remembered composable lambda around TabItemContent, which receives
 * the index, the selected index and the item.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.Composer;
import app.compose.section.SectionItemAction;

import app.compose.MaterialCalls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.coroutine.UnitObject;

import sg.com.selsadex.composescreen.model.SectionItem;

import app.theme.AppTheme;
import app.theme.ThemeColors;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.compose.ColorValues;

public final class CategoryTabs implements Function2 {
    public final int mode;
    /**
     * Position of the selected tab; a value outside 0 to size minus 1, such as -1, leaves every
     * tab unselected, because selection is a plain equality test.
     */
    public final int selectedIndex;
    public final List tabs;
    /**
     * Called through the remembered SectionItemAction when a tab is clicked; passing a different
     * instance rebuilds every tab's action on the next pass.
     */
    public final Function1 onTabSelected;

    public CategoryTabs(int selectedIndex, int mode, Function1 onTabSelected, List tabs) {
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
                    Composer composer = (Composer) composerObj;
                    Composer restartComposer;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = composer).getSkipping()) {
                        restartComposer.skipToGroupEnd();
                    } else {
                        // The index is counted by hand so each tab gets its position; nextIndex is
                        // taken first and assigned only after the tab has been emitted.
                        int index = 0;
                        for (Object element : this.tabs) {
                            int nextIndex = index + 1;
                            // index can become negative only after int overflow, that is, past
                            // Integer.MAX_VALUE tabs; throwIndexOverflow then throws, and the
                            // throw null after it marks the branch as never completing normally.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Every element of tabs must be a SectionItem; any other element
                            // throws ClassCastException here.
                            SectionItem sectionItem = (SectionItem) element;
                            // Each tab carries a test tag built from its name.
                            Modifier tagged = androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion, "TAB_" + sectionItem.getName()), androidx.compose.ui.Alignment.Companion.getCenter(), false);
                            // The same 8 goes to both padding arguments, where the other mode
                            // passes 0 and 8.
                            float padding = 8;
                            Modifier tabModifier = app.compose.ModifierCalls.background(app.compose.ModifierCalls.padding(tagged,
                                    padding, padding), ColorValues.TRANSPARENT, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
                            int selectedIndex = this.selectedIndex;
                            // Example: with selectedIndex 2 and four tabs, only the third tab
                            // (index 2) gets selected as true.
                            boolean selected = selectedIndex == index;
                            ProvidableCompositionLocal colorsLocal = AppTheme.LocalThemeColors;
                            Composer composerImpl = composer;
                            // Both colors read ThemeColors.tabContentColor, so in this branch
                            // selected and unselected tabs get the same content color.
                            long selectedColor = ColorValues.value(((ThemeColors) composerImpl.consume(colorsLocal)).tabContentColor.getValue());
                            long unselectedColor = ColorValues.value(((ThemeColors) composerImpl.consume(colorsLocal)).tabContentColor.getValue());
                            // The replace group gives this tab's remembered action its own slot,
                            // so the rememberedValue call below reads that slot and no other.
                            composerImpl.startReplaceGroup(844070113);
                            Function1 onTabSelected = this.onTabSelected;
                            // The single | runs both checks on every pass, so each records its
                            // value; with || the second check could be skipped and the composer's
                            // slot reads would fall out of step.
                            boolean changed = composerImpl.changed(onTabSelected) | composerImpl.changedInstance(sectionItem);
                            Object remembered = composerImpl.rememberedValue();
                            // The action is built on first composition, when the slot is empty, or
                            // when either input has changed; otherwise the stored action is reused
                            // and onClick stays the same object across recompositions.
                            if (changed || remembered == Composer.Companion.getEmpty()) {
                                remembered = new SectionItemAction(onTabSelected, sectionItem, 1);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composerImpl.endReplaceGroup();
                            // The content lambda is remembered under a fixed key and gets this
                            // tab's index, the selected index and the item, with 0 as the last
                            // TabItemContent argument here and 1 in the other branch.
                            MaterialCalls.tab(selected, onClick, tabModifier, false, selectedColor, unselectedColor, null,
                                    ComposableLambdaKt.rememberComposableLambda(143634766, true, new TabItemContent(index, selectedIndex, sectionItem, 0), composerImpl, 54),
                                    composerImpl, 12582912, 72);
                            index = nextIndex;
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    Composer restartComposer;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (restartComposer = composer).getSkipping()) {
                        restartComposer.skipToGroupEnd();
                    } else {
                        int index = 0;
                        for (Object element : this.tabs) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            SectionItem sectionItem = (SectionItem) element;
                            // This chain matches mode 0 except that padding receives 0 and 8, so
                            // tabs in the two modes differ only in that spacing, their keys and
                            // the SectionItemAction mode.
                            Modifier tabModifier = app.compose.ModifierCalls.background(app.compose.ModifierCalls.padding(androidx.compose.foundation.layout.SizeKt.wrapContentSize(androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion,
                                    "TAB_" + sectionItem.getName()), androidx.compose.ui.Alignment.Companion.getCenter(), false), 0.0F, 8), ColorValues.TRANSPARENT, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
                            int selectedIndex = this.selectedIndex;
                            boolean selected = selectedIndex == index;
                            ProvidableCompositionLocal colorsLocal = AppTheme.LocalThemeColors;
                            Composer composerImpl = composer;
                            long selectedColor = ColorValues.value(((ThemeColors) composerImpl.consume(colorsLocal)).tabContentColor.getValue());
                            long unselectedColor = ColorValues.value(((ThemeColors) composerImpl.consume(colorsLocal)).tabContentColor.getValue());
                            // Its group key differs from the one in the first branch, so the two
                            // branches keep separate remembered slots.
                            composerImpl.startReplaceGroup(-1915270515);
                            Function1 onTabSelected = this.onTabSelected;
                            boolean changed = composerImpl.changed(onTabSelected) | composerImpl.changedInstance(sectionItem);
                            Object remembered = composerImpl.rememberedValue();
                            if (changed || remembered == Composer.Companion.getEmpty()) {
                                // Mode 2 here, where the first branch uses 1; the rest of the
                                // remember logic is identical.
                                remembered = new SectionItemAction(onTabSelected, sectionItem, 2);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composerImpl.endReplaceGroup();
                            MaterialCalls.tab(selected, onClick, tabModifier, false, selectedColor, unselectedColor, null,
                                    ComposableLambdaKt.rememberComposableLambda(511874508, true, new TabItemContent(index, selectedIndex, sectionItem, 1), composerImpl, 54),
                                    composerImpl, 12582912, 72);
                            index = nextIndex;
                        }
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
