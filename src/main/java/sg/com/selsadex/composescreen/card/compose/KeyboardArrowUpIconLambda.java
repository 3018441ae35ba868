package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import app.compose.ColorValues;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Draws an up-arrow icon whose modifier wires in $onClick and $interactionSource. The vector is
 * built on first draw and reused.
 */
public final class KeyboardArrowUpIconLambda implements Function2 {
    public final androidx.compose.foundation.interaction.l_2 $interactionSource;
    public final Function0 $onClick;
    public final long $elevation;

    public KeyboardArrowUpIconLambda(androidx.compose.foundation.interaction.l_2 interactionSource, Function0 onClick, long elevation) {
        this.$interactionSource = interactionSource;
        this.$onClick = onClick;
        this.$elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        int flags = ((Number) obj2).intValue();
        // L() is called, and nothing else is drawn, only when the low two bits of the flags equal
        // 2 and y() returns true. Flags 6 gives 6 & 3 = 2; flags 7 gives 3.
        if ((flags & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.d_2.j(Modifier.Companion, this.$interactionSource, null, false, null, this.$onClick, 28);
            androidx.compose.ui.graphics.vector.f_2 icon = x1.a_2.a;
            // The vector is kept in the static x1.a_2.a, so later calls and other instances reuse
            // the first build.
            if (icon == null) {
                // Build the arrow icon once and cache it.
                androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                EmptyList emptyPath = androidx.compose.ui.graphics.vector.F_2.a;

                androidx.compose.ui.graphics.a0_2 fill = new androidx.compose.ui.graphics.a0_2(ColorValues.BLACK);
                // 32 is only the initial capacity; seven nodes are added.
                ArrayList pathNodes = new ArrayList(32);
                pathNodes.add(new androidx.compose.ui.graphics.vector.m_2(7.41f, 15.41f));
                pathNodes.add(new androidx.compose.ui.graphics.vector.l_2(12.0f, 10.83f));
                pathNodes.add(new androidx.compose.ui.graphics.vector.t_2(4.59f, 4.58f));
                pathNodes.add(new androidx.compose.ui.graphics.vector.l_2(18.0f, 14.0f));
                pathNodes.add(new androidx.compose.ui.graphics.vector.t_2(-6.0f, -6.0f));
                pathNodes.add(new androidx.compose.ui.graphics.vector.t_2(-6.0f, 6.0f));
                pathNodes.add(androidx.compose.ui.graphics.vector.i_2.c);

                androidx.compose.ui.graphics.vector.e_2.a(builder, pathNodes, fill);
                icon = builder.b();
                x1.a_2.a = icon;
            }
            androidx.compose.material3.D_2.b(icon, StringResources_androidKt.stringResource(2132083496, composer, 0), modifier, this.$elevation, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
