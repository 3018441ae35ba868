package app.carousel;

public abstract class ComposableSingletonsC {
    public static final androidx.compose.runtime.internal.a_2 firstLambda;
    public static final androidx.compose.runtime.internal.a_2 secondLambda;

    static {
        // Both wrappers are built once at class initialisation, and each has its own integer key.
        IconContentLambda lambda = IconContentLambda.lambdaThree;
        firstLambda = new androidx.compose.runtime.internal.a_2(1936767669, lambda, false);
        lambda = IconContentLambda.lambdaFour;
        secondLambda = new androidx.compose.runtime.internal.a_2(897369456, lambda, false);
    }
}
