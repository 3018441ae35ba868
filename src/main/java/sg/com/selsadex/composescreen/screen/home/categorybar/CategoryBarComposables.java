package sg.com.selsadex.composescreen.screen.home.categorybar;

/**
 * Primary bar slots: indicatorContent uses TabListPlaceholder.DefaultInstance, and tabContent uses
 * the empty mode 0 lambda.
 */
public abstract class CategoryBarComposables {
    public static final androidx.compose.runtime.internal.a_2 indicatorContent = new androidx.compose.runtime.internal.a_2(2129587698, TabListPlaceholder.DefaultInstance, false);
    public static final androidx.compose.runtime.internal.a_2 tabContent = new androidx.compose.runtime.internal.a_2(-67542287, EmptyCategoryBarContent.plainInstance, false);
}
