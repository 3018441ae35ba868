package sections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.compose.ColorValues;
import java.util.List;
import kotlin.jvm.functions.Function1;
import sg.com.selsadex.composescreen.model.SectionItem;
import sg.com.selsadex.composescreen.screen.home.categorybar.CategoryBarComposables;
import sg.com.selsadex.composescreen.screen.home.categorybar.CategoryBarContent;
import sg.com.selsadex.composescreen.screen.home.categorybar.CategoryBarKt;
import sg.com.selsadex.composescreen.screen.home.categorybar.CategoryBarSecondaryComposables;
import sg.com.selsadex.composescreen.screen.home.categorybar.CategoryTabs;
import sg.com.selsadex.composescreen.screen.home.categorybar.TabListPlaceholder;

/**
 * The section category bars, driven by hand as their restart body (CategoryBarContent) recalls them: one tab
 * per section in a scrollable row (CategoryBarKt.CategoryBarItem), the one showing [item] selected; a tap hands
 * the tab's section to onTabSelected. The media bar is SectionCategoryTabs, the home bar
 * app.util.helpers.AppUtils.SectionCategoryBar.
 */
public final class SectionComponents {
    private SectionComponents() {
    }

    /** The media home's bar: tabs padded 8 vertically, each tab's icon and name centred in a column. */
    public static void SectionCategoryTabs(int changed, Function1 onTabSelected, Composer composer, Modifier modifier, List tabs, SectionItem item) {
        categoryBar(1, changed, onTabSelected, composer, modifier, tabs, item);
    }

    /**
     * The bar of [mode] 0 (home: CategoryBarComposables' divider) or 1 (media: CategoryBarSecondaryComposables').
     * The indicator is TabListPlaceholder's lambda itself: the Compose compiler already makes it a composable
     * lambda, which a second one (the singletons' indicatorContent) cannot run as its three-argument block.
     */
    public static void categoryBar(int mode, int changed, Function1 onTabSelected, Composer composer, Modifier modifier, List tabs, SectionItem item) {
        composer.startRestartGroup(mode == 0 ? -1305342911 : 1183734290);
        int selectedIndex = tabs.indexOf(item);
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(mode == 0 ? 1946502214 : -627355233, true,
                new CategoryTabs(selectedIndex, mode, onTabSelected, tabs), composer, 54);
        CategoryBarKt.CategoryBarItem(selectedIndex, modifier, ColorValues.TRANSPARENT, ColorValues.TRANSPARENT, 0f,
                mode == 0 ? TabListPlaceholder.DefaultInstance : TabListPlaceholder.AlternateInstance,
                mode == 0 ? CategoryBarComposables.tabContent : CategoryBarSecondaryComposables.tabContent, content, composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(mode == 0 ? new CategoryBarContent(tabs, modifier, item, onTabSelected, changed)
                    : new CategoryBarContent(tabs, onTabSelected, modifier, item, changed, mode));
        }
    }
}
