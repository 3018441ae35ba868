/*
 * Collects upstream flow b through a wrapper collector built from the downstream collector and
 * operand c. Mode a picks both the wrapper and the types that b and c are cast to, and a completed
 * collection is reported as Unit.
 */
package androidx.slidingpanelayout.widget;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.coroutine.UnitObject;

/** Flow that wraps each downstream collector; the int chooses which wrapper is used. */
public final class b_2 implements Flow {
    public final int a;
    public final Flow b;
    /**
     * Operand given to the wrapper; it must be a c_2 in mode 0 and a DialogVisibilityRepository
     * otherwise, or collect throws ClassCastException.
     */
    public final Object c;

    public b_2(Flow flow, Object operand, int i) {
        this.a = i;
        this.b = flow;
        this.c = operand;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (a) {
            case 0: {
                a_2 mappingCollector = new a_2(collector, (c_2) c);
                {
                    Object result = b.collect(mappingCollector, continuation);
                    // COROUTINE_SUSPENDED is passed back so the caller can resume later; any
                    // completed result is replaced by Unit.
                    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.INSTANCE;
                }
            }
            default: {
                sg.com.selsadex.appbt.utils.dialog.VisibilityFlowCollector visibilityFlowCollector = 
                    new sg.com.selsadex.appbt.utils.dialog.VisibilityFlowCollector(collector, (sg.com.selsadex.appbt.utils.dialog.DialogVisibilityRepository) c);
                {
                    // In this mode the upstream must also be an m_2, since it is cast before
                    // collecting.
                    Object result = ((kotlinx.coroutines.flow.m_2) b).collect(visibilityFlowCollector, continuation);
                    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.INSTANCE;
                }
            }
        }
    }
}
