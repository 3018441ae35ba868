package app.compose.section;

import androidx.compose.runtime.Composer;
import app.compose.MaterialCalls;
import app.coroutine.UnitObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import sg.com.selsadex.composescreen.screen.epaper.EpaperSlotComposables;

/**
 * A slot that hands its argument on to the composable it wraps (kind 6: the e-paper home screen's
 * tile view slot, EpaperPageContent, given the covers by date). Kind 7 (the e-paper action bar's,
 * ActionBarContent kind 1, while neither the calendar nor the tile view shows) is the "downloaded" icon
 * button, which hands true to its Function1 block (show the downloaded editions).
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
        if (this.kind == 7) {
            MaterialCalls.iconButton(() -> {
                ((Function1) this.$block).invoke(true);
                return Unit.INSTANCE;
            }, null, false, null, null, EpaperSlotComposables.firstComposable, (Composer) obj, 0x30000, 0x1e);
            return UnitObject.INSTANCE;
        }
        ((Function3) this.$block).invoke(value, (Composer) obj, 0);
        return UnitObject.INSTANCE;
    }
}
