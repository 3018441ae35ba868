package sg.com.selsadex.appbt.views.bnavigation.visualstories;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.x_2;

import app.coroutine.UnitObject;
import app.theme.AppTheme;
import sg.com.selsadex.composescreen.card.model.VideoData;
import sg.com.selsadex.platform.android.commonutil.screen.ScreenUtilsKt;

/**
 * Three nested layers picked by kind: 2 applies AppTheme around kind 1, kind 1 puts a
 * ScreenContainer around kind 0, and kind 0 draws the visual stories screen.
 */
@SuppressWarnings("all")
public final class VisualStoriesContentLambda implements Function2 {

    public final int kind;

    public final VideoData videoData;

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
                    // When the low two bits of p2 equal 2 and y() returns true, L() is called and
                    // the body is not run this pass.
                    if ((((Number) p2).intValue() & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                            return unit;
                        }
                    }
                    // Kind 0 is the innermost layer and the only one that uses videoData and
                    // autoplay directly.
                    VisualStoriesComposables2.VisualStoriesActivityScreen(videoData, autoplay, null, composer, 8);
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                            return unit;
                        }
                    }
                    // Creates the kind 0 layer with the same videoData and autoplay, so all layers
                    // show one video.
                    ScreenUtilsKt.ScreenContainer(false, x_2.b,
                            androidx.compose.runtime.internal.b_2.c(560033199, new VisualStoriesContentLambda(videoData, autoplay, 0), composer), composer, 432, 1);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                            return unit;
                        }
                    }
                    // Outermost layer; it wraps the kind 1 container, which in turn wraps the
                    // screen.
                    AppTheme.Theme(true, false, androidx.compose.runtime.internal.b_2.c(-1487943295, new VisualStoriesContentLambda(videoData, autoplay, 1), composer),
                            composer, 390, 2);
                    return unit;
                }
        }
    }
}
