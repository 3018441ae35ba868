/*
 * Holds one shared a_2 instance, created once when the class loads, from
 * VisualStoriesAnimatedContent.INSTANCE with a fixed integer key and false.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories;

@SuppressWarnings("all")
public abstract class VisualStoriesComposables {

    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        VisualStoriesAnimatedContent content = VisualStoriesAnimatedContent.INSTANCE;
        composableLambda = new androidx.compose.runtime.internal.a_2(1537564975, content, false);
    }
}
