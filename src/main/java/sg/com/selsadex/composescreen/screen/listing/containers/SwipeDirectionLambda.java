/*
 * Holds the arguments of one ListingContainers.animateSwipeHint call and repeats that call with
 * whatever composer is passed to invoke. The Int argument is ignored.
 */
package sg.com.selsadex.composescreen.screen.listing.containers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class SwipeDirectionLambda implements Function2 {
    public final ComposableLambda content;
    public final SwipeDirection direction;
    public final int changedFlags;
    public final float offsetX;

    public SwipeDirectionLambda(float f, SwipeDirection swipeDirection, ComposableLambda content, int i) {
        this.offsetX = f;
        this.direction = swipeDirection;
        this.content = content;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags gets bit 0 set, so 4 becomes 5, then passes through updateChangedFlags to
        // form the $changed argument.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda content = this.content;
        ListingContainers.animateSwipeHint(this.offsetX, this.direction, (Function2) content, composer, intValue);
        return UnitObject.INSTANCE;
    }
}
