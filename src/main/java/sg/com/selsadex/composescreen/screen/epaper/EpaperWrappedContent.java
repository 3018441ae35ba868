package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import app.coroutine.UnitObject;
import functions.DefinitionFunction;

/**
 * Runs the wrapped content unless the skip check passes. Kind changes only how the test is
 * written.
 */
public final class EpaperWrappedContent implements DefinitionFunction {
    public final int kind;
    public final DefinitionFunction $content;

    public EpaperWrappedContent(DefinitionFunction definitionFunction, int i) {
        this.kind = i;
        this.$content = definitionFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        n_2 composerImpl;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (n_2) composer).y()) {
                    composerImpl.L();
                } else {
                    // The wrapped content always receives 0, never the incoming flags.
                    Integer num = 0;
                    this.$content.invoke(composer, num);
                }
                return UnitObject.INSTANCE;
            default:
                // This is the negated form of the kind 0 test, so both kinds behave the same.
                if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (n_2) composer).y()) {
                    Integer num2 = 0;
                    this.$content.invoke(composer, num2);
                } else {
                    composerImpl.L();
                }
                return UnitObject.INSTANCE;
        }
    }
}
