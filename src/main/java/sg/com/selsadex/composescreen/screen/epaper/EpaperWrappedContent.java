/*
 * Adapts a stored two-argument composable so that, after the usual skip check, it is called with a
 * flag word of zero; kind 0 and every other kind behave the same way.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.Composer;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function2;

public final class EpaperWrappedContent implements Function2 {
    public final int kind;
    public final Function2 $content;

    public EpaperWrappedContent(Function2 definitionFunction, int i) {
        this.kind = i;
        this.$content = definitionFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Passes 0 instead of the incoming flags, so the wrapped lambda never sees the
                    // caller's changed bits.
                    this.$content.invoke(composer, 0);
                }
                return UnitObject.INSTANCE;
            default:
                // This test is the negation of the one in case 0, with the branches swapped, so
                // the same inputs lead to the same call or skip.
                if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = composer).getSkipping()) {
                    this.$content.invoke(composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitObject.INSTANCE;
        }
    }
}
