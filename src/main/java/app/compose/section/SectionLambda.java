package app.compose.section;

import androidx.compose.runtime.Composer;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function3;

/**
 * A slot that hands its argument on to the composable it wraps (kind 6: the e-paper home screen's
 * tile view slot, EpaperPageContent, given the covers by date).
 */
public final class SectionLambda implements Function3 {
    public final int kind;
    public final kotlin.Function $block;

    public SectionLambda(kotlin.Function block, int kind) {
        this.kind = kind;
        this.$block = block;
    }

    @Override
    public final Object invoke(Object value, Object obj, Object obj2) {
        ((Function3) this.$block).invoke(value, (Composer) obj, 0);
        return UnitObject.INSTANCE;
    }
}
