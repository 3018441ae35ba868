package app.carousel;

public abstract class ComposableSingletonsA {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        IconContentLambda lambda = IconContentLambda.lambdaOne;
        // Built once at class initialisation and shared by every caller.
        composableLambda = new androidx.compose.runtime.internal.a_2(-368057666, lambda, false);
    }
}
