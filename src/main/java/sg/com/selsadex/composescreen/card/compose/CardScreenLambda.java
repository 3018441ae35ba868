/*
 * Replays one of five composable calls when Compose invokes this object with a Composer and an
 * Integer, using the content item, modifier and flags stored at construction. The kind field picks
 * the target: 0, 1, 2 and 3 each map to their own card part, and any other value falls to
 * StoryCard. Every branch sets bit 0 of the stored flags before passing them through
 * updateChangedFlags. In the Compose changed-flag convention bit 0 forces the replayed call to
 * run. Each branch then returns the shared UnitObject instance.
 */
package sg.com.selsadex.composescreen.card.compose;

import stories.StoryCardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.content.ContentData;
import app.coroutine.UnitObject;
import app.util4.AppHelper;
import summary.AppUtils;
import kotlin.jvm.functions.Function2;

public final class CardScreenLambda implements Function2 {
    public final int kind;
    public final ContentData model;
    public final Modifier modifier;
    public final int flags;

    /**
     * The arguments are not stored in the order they arrive: the third becomes flags and the
     * fourth becomes kind.
     */
    public CardScreenLambda(ContentData contentData, Modifier modifier, int type, int category) {
        this.kind = category;
        this.model = contentData;
        this.modifier = modifier;
        this.flags = type;
    }

    @Override
    public final Object invoke(Object value, Object squery) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        ((Integer) squery).getClass();
        ContentData contentData = this.model;
        Modifier modifier = this.modifier;
        int flags = this.flags;
        switch (kind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppHelper.DurationLabel(contentData, modifier, composer, changedFlags);
                return UnitObject.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PortraitPreviewVideoCardKt.Byline(contentData, modifier, composer, changedFlags);
                return UnitObject.INSTANCE;
            }
            case 2: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppUtils.renderSummaryText(contentData, modifier, composer, changedFlags);
                return UnitObject.INSTANCE;
            }
            case 3: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                StandardCardKt.StandardCardBody(contentData, modifier, composer, changedFlags);
                return UnitObject.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // StoryCard is the only target here that takes a fifth argument, passed as 0.
                StoryCardKt.StoryCard(contentData, modifier, composer, changedFlags, 0);
                return UnitObject.INSTANCE;
            }
        }
    }
}
