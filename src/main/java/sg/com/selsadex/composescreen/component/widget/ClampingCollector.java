/*
 * Collects values from a flow, maps each one's int value through AppUtils.floorMod with the stored
 * min and max, and hands the boxed result to consumer.
 */
package sg.com.selsadex.composescreen.component.widget;

import app.coroutine.UnitObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import utils.AppUtils;
import kotlin.jvm.functions.Function1;

public final class ClampingCollector implements FlowCollector {
    public final int min;
    public final int max;
    public final Function1 consumer;

    public ClampingCollector(int start, int end, Function1 consumer) {
        this.min = start;
        this.max = end;
        this.consumer = consumer;
    }

    @Override
    public final Object emit(Object patchOperation, Continuation attachInfo) {
        // emit never suspends: the continuation is unused and the consumer's return value is
        // dropped. A value that is not a Number throws ClassCastException, and a fractional one is
        // truncated by intValue first.
        int packageManager = AppUtils.floorMod(((Number) patchOperation).intValue(), this.min, this.max);
        Integer atomic = new Integer(packageManager);
        consumer.invoke(atomic);
        return UnitObject.INSTANCE;
    }
}
