package app.compose.content;

public abstract class ComposableCache {
    public static final androidx.compose.runtime.internal.a_2 cachedIconContent;

    static {
        ComposableContent iconContent = ComposableContent.iconContent;
        // This is built once when the class loads, so every caller shares this single wrapper
        // around iconContent.
        cachedIconContent = new androidx.compose.runtime.internal.a_2(606424245, iconContent, false);
        ComposableContent titleContent = ComposableContent.testTitleContent;
        new androidx.compose.runtime.internal.a_2(1253037907, titleContent, false);
        ComposableContent titleSecondContent = ComposableContent.testTitleSecondContent;
        new androidx.compose.runtime.internal.a_2(1358871468, titleSecondContent, false);
    }
}
