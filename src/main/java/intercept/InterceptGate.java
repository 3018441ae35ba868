package intercept;

/**
 * A page container of the article screens: whether its pages may show media full screen.
 */
public interface InterceptGate {
    boolean isFullScreenSupported();
}
