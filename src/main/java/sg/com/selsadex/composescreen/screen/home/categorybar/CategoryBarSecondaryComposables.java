package sg.com.selsadex.composescreen.screen.home.categorybar;

/**
 * Secondary bar slots: indicatorContent uses TabListPlaceholder.AlternateInstance, and tabContent
 * uses the empty mode 1 lambda.
 */
public abstract class CategoryBarSecondaryComposables {
    public static final androidx.compose.runtime.internal.a_2 indicatorContent = new androidx.compose.runtime.internal.a_2(-352139408, TabListPlaceholder.AlternateInstance, false);
    public static final androidx.compose.runtime.internal.a_2 tabContent = new androidx.compose.runtime.internal.a_2(-54836945, EmptyCategoryBarContent.tintedInstance, false);
}
