package sg.com.selsadex.composescreen.screen.home;

/**
 * Holds the shared composable wrappers. plainContent renders mode 0 of HomeImageContent and
 * tintedContent renders mode 1.
 */
public abstract class HomeComposables {
    public static final androidx.compose.runtime.internal.a_2 plainContent = new androidx.compose.runtime.internal.a_2(1528804447, HomeImageContent.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 tintedContent = new androidx.compose.runtime.internal.a_2(-2111936824, HomeImageContent.INSTANCE_EXP, false);
}
