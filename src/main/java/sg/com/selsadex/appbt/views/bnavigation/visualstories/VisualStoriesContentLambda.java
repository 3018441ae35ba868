/*
 * Builds the visual stories activity content as three nested composable layers, chosen by kind.
 * The default kind applies AppTheme.Theme around a remembered kind 1 instance. Kind 1 places a
 * remembered kind 0 instance inside ScreenContainer on a black background, and kind 0 draws
 * VisualStoriesActivityScreen. Each layer copies the same videoData and autoplay down to the next,
 * so the values given to the outermost instance reach the screen. Every invoke returns
 * UnitObject.INSTANCE.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutine.UnitObject;
import app.theme.AppTheme;
import sg.com.selsadex.composescreen.card.model.VideoData;

@SuppressWarnings("all")
public final class VisualStoriesContentLambda implements Function2 {

    /**
     * Selects the layer: 0 is the screen, 1 the container, and anything else the theme.
     */
    public final int kind;

    public final VideoData videoData;

    /**
     * Taken from constructor parameter z and passed unchanged down to VisualStoriesActivityScreen.
     */
    public final boolean autoplay;

    public VisualStoriesContentLambda(VideoData videoData, boolean z, int kind) {
        this.kind = kind;
        this.videoData = videoData;
        this.autoplay = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitObject unit = UnitObject.INSTANCE;
        boolean autoplay = this.autoplay;
        VideoData videoData = this.videoData;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    // When the low two bits of p2 equal 2 and the composer is skipping, skipToGroupEnd() is called and
                    // the body is not run this pass.
                    if ((((Number) p2).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // Only this layer uses videoData and autoplay; the other two layers just pass
                    // them down.
                    VisualStoriesActivityContentKt.VisualStoriesActivityScreen(videoData, autoplay, null, composer, 8, 4);
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // rememberComposableLambda keeps the wrapper for this key in the composition.
                    // The fresh kind 0 instance built on each pass carries the current videoData
                    // and autoplay.
                    VisualStoriesActivityContentKt.ScreenContainer(android.graphics.Color.BLACK,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(560033199, true, new VisualStoriesContentLambda(videoData, autoplay, 0), composer, 54), composer, 48);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // The same wrapping one level up: the theme's content is a remembered kind 1
                    // instance, which in turn builds kind 0.
                    AppTheme.Theme(true, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1487943295, true, new VisualStoriesContentLambda(videoData, autoplay, 1), composer, 54),
                            composer, 390, 2);
                    return unit;
                }
        }
    }
}
