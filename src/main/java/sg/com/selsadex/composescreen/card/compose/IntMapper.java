/*
 * Function1 that takes a Number and returns its int value as an Integer. Both kinds behave the
 * same, so 3.9 maps to 3, and a non-Number argument throws ClassCastException.
 */
package sg.com.selsadex.composescreen.card.compose;

import kotlin.jvm.functions.Function1;

public final class IntMapper implements Function1 {
    public static final IntMapper INT_IDENTITY = new IntMapper(0);
    public static final IntMapper INT_IDENTITY_ALT = new IntMapper(1);
    public final int kind;

    public IntMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(((Number) obj).intValue());
            default:
                return Integer.valueOf(((Number) obj).intValue());
        }
    }
}
