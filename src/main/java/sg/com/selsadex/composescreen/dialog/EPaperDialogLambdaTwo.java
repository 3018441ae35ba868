package sg.com.selsadex.composescreen.dialog;

public abstract class EPaperDialogLambdaTwo {
    /**
     * Static and final, so one instance wraps secondaryContent for every caller.
     */
    public static final androidx.compose.runtime.internal.a_2 lambdaTwo = new androidx.compose.runtime.internal.a_2(
            302366569,
            GradientButtonContent.secondaryContent,
            false);
}
