package sections;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.carousel.ActionContentLambda;
import app.carousel.ContentLambdaF;
import app.carousel.MultiCaseContentLambda;
import app.compose.ColorValues;
import app.ui.buttons.ButtonComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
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

    /**
     * UiHelpers.AnimatedSlideIn's counterpart: the close button (ActionContentLambda kind 0, a tap runs
     * onClick) shown while visibleState is true, sliding down out of view (200 ms) as it turns false
     * and back up as it turns true. Restart lambda ContentLambdaF kind 1.
     */
    public static void AnimatedSlideOut(MutableTransitionState visibleState, Modifier modifier, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-2061541969);
        Function1<Integer, Integer> fullHeight = height -> height;
        AnimatedVisibilityKt.AnimatedVisibility(visibleState, modifier,
                EnterExitTransitionKt.slideInVertically(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), fullHeight),
                EnterExitTransitionKt.slideOutVertically(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), fullHeight), null,
                (Function3) ComposableLambdaKt.rememberComposableLambda(1299463022, true, new ActionContentLambda(onClick, 0), composer, 54),
                composer, 196608, 16);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentLambdaF(visibleState, modifier, onClick, changed, 1));
        }
    }

    /** A section's action: the action bar's button (ButtonComposables.ActionButton) running onClick. Restart lambda MultiCaseContentLambda kind 0. */
    public static void SectionAction(int changed, Function0 onClick, Composer composer, Modifier modifier) {
        composer.startRestartGroup(-1170264880);
        ButtonComposables.ActionButton(0, onClick, composer, modifier);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MultiCaseContentLambda(onClick, modifier, changed, 0));
        }
    }
}
