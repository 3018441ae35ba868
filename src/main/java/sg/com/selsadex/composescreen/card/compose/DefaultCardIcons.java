package sg.com.selsadex.composescreen.card.compose;

public abstract class DefaultCardIcons {
    /**
     * Built once at class load; every caller shares this ICON_PRIMARY wrapper.
     */
    public static final androidx.compose.runtime.internal.a_2 defaultIconLambda = new androidx.compose.runtime.internal.a_2(-1411528148, IconLambda.ICON_PRIMARY, false);
}
