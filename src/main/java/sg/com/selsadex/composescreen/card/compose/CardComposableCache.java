package sg.com.selsadex.composescreen.card.compose;

public abstract class CardComposableCache {
    /**
     * Both wrappers are created once at class load and shared by all callers.
     */
    public static final androidx.compose.runtime.internal.a_2 firstComposable = new androidx.compose.runtime.internal.a_2(1939406391, ContentRenderer.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 secondComposable = new androidx.compose.runtime.internal.a_2(-1620141839, IconLambda.ICON_SECONDARY, false);
}
