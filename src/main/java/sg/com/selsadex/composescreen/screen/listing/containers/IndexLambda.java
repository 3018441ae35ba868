/*
 * Maps any Integer argument to the index fixed at construction; for example, IndexLambda(3)
 * returns 3 for 0 or for 7.
 */
package sg.com.selsadex.composescreen.screen.listing.containers;

import kotlin.jvm.functions.Function1;


public final class IndexLambda implements Function1 {
    public final int index;

    public IndexLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Integer.valueOf(this.index);
    }
}
