package sg.com.selsadex.composescreen.screen.listing.containers;

import functions.DefinitionFunction;

import app.coroutine.UnitObject;

public final class SwipeDirectionLambda implements DefinitionFunction {
    public final androidx.compose.runtime.internal.a_2 content;
    public final SwipeDirection direction;
    public final int changedFlags;
    public final float offsetX;

    public SwipeDirectionLambda(float f, SwipeDirection swipeDirection, androidx.compose.runtime.internal.a_2 content, int i) {
        this.offsetX = f;
        this.direction = swipeDirection;
        this.content = content;
        this.changedFlags = i;
    }

    /**
     * The second argument is unboxed but unused. changedFlags, with bit 0 forced on, goes to
     * animateSwipeHint along with the stored offset, direction and content.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        int intValue = androidx.compose.runtime.c_2.e0(this.changedFlags | 1);
        androidx.compose.runtime.internal.a_2 content = this.content;
        ListingContainers.animateSwipeHint(this.offsetX, this.direction, content, composer, intValue);
        return UnitObject.INSTANCE;
    }
}
