/*
 * A Compose restart lambda that redraws one of two composables with arguments captured at
 * construction. Kind 0 calls PodcastAdjustSpeedScreen with a speed, a Function0 and a Function1.
 * Kind 1 calls WidgetListingComponents.WidgetHeader with two strings and a float. The fields
 * content and label are typed Object because they hold functions for kind 0 and strings for kind
 * 1, and invoke casts them back by kind.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents;

public final class PlayerContentLambda implements Function2 {
    public final Object content;
    public final Object label;
    public final Modifier modifier;
    public final float speed;
    public final int changedFlags;
    public final int kind;

    /**
     * Kind 0: content becomes the Function0 and label the Function1 that PodcastAdjustSpeedScreen
     * receives.
     */
    public PlayerContentLambda(float speed, Function0 content, Function1 label, Modifier modifier, int changedFlags) {
        kind = 0;
        this.speed = speed;
        this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: content and label are the header's two strings. Speed comes third here but first in
     * the other constructor.
     */
    public PlayerContentLambda(String content, String label, float speed, Modifier modifier, int changedFlags) {
        kind = 1;
        this.content = content;
        this.label = label;
        this.speed = speed;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                // ORs in bit 0, the force bit of Compose's changed mask, before updateChangedFlags
                // adapts the saved flags for the restarted call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onSpeedChange = (Function1) this.label;
                Modifier modifier = this.modifier;
                PodcastAdjustSpeedScreenKt.PodcastAdjustSpeedScreen(this.speed, (Function0) this.content, onSpeedChange,
                        modifier, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
            // Reached by every kind but 0. The String casts hold because only the kind-1
            // constructor stores strings.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float speed = this.speed;
                Modifier modifier = this.modifier;
                WidgetListingComponents.WidgetHeader((String) this.content, (String) this.label, speed, modifier,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
