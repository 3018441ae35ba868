/*
 * Restart lambda for VideoCardKt.VideoCard. It holds one call's arguments plus its changed and
 * defaults masks, and repeats the call with the Composer it is given, ignoring the second
 * argument.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.card.VideoCallbacks;
import items.CardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import options.CardOptions;
import sg.com.selsadex.composescreen.card.model.VideoData;
import androidx.compose.ui.Modifier;

public final class VideoCardContentLambda implements Function2 {
    public final CardItem item;
    public final VideoData videoData;
    public final VideoCallbacks callbacks;
    public final boolean enabled;
    public final Modifier modifier;
    public final CardOptions options;
    public final int changed;
    public final int defaults;

    public VideoCardContentLambda(CardItem item, VideoData videoData, VideoCallbacks callbacks, boolean enabled,
            Modifier modifier, CardOptions options, int changed, int defaults) {
        this.item = item;
        this.videoData = videoData;
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.modifier = modifier;
        this.options = options;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the changed mask gets the force bit and updateChangedFlags; defaults is passed on
        // exactly as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments keep VideoCard's order, with composer, flags and defaults last.
        VideoCardKt.VideoCard(this.item, this.videoData, this.callbacks, this.enabled, this.modifier, this.options, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
