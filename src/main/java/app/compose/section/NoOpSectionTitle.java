package app.compose.section;

import androidx.compose.runtime.Composer;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function2;

/** The section title slot that draws nothing (SectionComposables' shared lambda): it only skips when it may. */
public final class NoOpSectionTitle implements Function2 {
    public static final NoOpSectionTitle INSTANCE = new NoOpSectionTitle();

    private NoOpSectionTitle() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
