package app.carousel;

public abstract class ComposableSingletonsB {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        IconContentLambda lambda = IconContentLambda.lambdaTwo;
        // Built once at class initialisation and shared by every caller.
        composableLambda = new androidx.compose.runtime.internal.a_2(-935226481, lambda, false);
    }
}
