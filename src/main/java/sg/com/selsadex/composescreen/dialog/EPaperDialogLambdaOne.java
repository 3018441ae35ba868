package sg.com.selsadex.composescreen.dialog;

public abstract class EPaperDialogLambdaOne {
    /**
     * Static and final, so one instance wraps primaryContent for every caller.
     */
    public static final androidx.compose.runtime.internal.a_2 lambdaOne = new androidx.compose.runtime.internal.a_2(
            -46227420,
            GradientButtonContent.primaryContent,
            false);
}
