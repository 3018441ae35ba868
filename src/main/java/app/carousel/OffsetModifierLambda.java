/*
 * Computes pixel offsets from a captured dp offset, dp spacing and density, receiving either an
 * int or a Constraints. Kinds come in pairs with identical formulas. Kinds 0 and 1 negate the
 * input plus half the offset and the full spacing. Kinds 2 and 3 build an IntOffset from the
 * offset and half the spacing. Kinds 4 and 5 negate the input and subtract offset and spacing.
 * Kind 6, and any other value, adds the offset to the input and subtracts the spacing.
 */
package app.carousel;

import app.database.ComposableUi;
import app.compose.UnitCalls;
import sg.com.selsadex.platform.android.commonutil.screen.DpToPxKt;
import sg.com.selsadex.platform.android.commonutil.screen.ScreenUtilsKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import kotlin.jvm.functions.Function1;

/**
 * The argument type depends on kind: an Integer for kinds 0, 1 and 4 and above, an Constraints for kinds
 * 2 and 3. A mismatch throws ClassCastException.
 */
public final class OffsetModifierLambda implements Function1 {
    /**
     * Offset and spacing are dp values. Offset goes through roundToPx or dpToPx depending on the
     * kind, while spacing always goes through dpToPx.
     */
    public final float offset;
    public final Density density;
    // Selects which offset formula invoke applies.
    public final int kind;
    public final float spacing;

    public OffsetModifierLambda(float offset, Density density, float spacing, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.density = density;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object object) {
        Density density;
        switch (this.kind) {
            case 0: {
                int offsetX = (Integer) object;
                density = this.density;
                // Example: an input of 100, with offset/2 rounding to 20 px and spacing converting
                // to 8 px, yields -(120 + 8) = -128, boxed as an Integer.
                offsetX += ScreenUtilsKt.roundToPx(this.offset / (float) 2, density);
                return -(offsetX + DpToPxKt.dpToPx(this.spacing, density));
            }
            case 1: {
                int offsetY = (Integer) object;
                density = this.density;
                offsetY += ScreenUtilsKt.roundToPx(this.offset / (float) 2, density);
                return -(offsetY + DpToPxKt.dpToPx(this.spacing, density));
            }
            // Kinds 2 and 3 halve spacing instead of offset, and return a packed IntOffset instead of
            // an int.
            case 2: {
                Constraints constraints = (Constraints) object;
                density = this.density;
                int offsetX = DpToPxKt.dpToPx(this.offset, density);
                // Lower 32 bits of the packed value.
                int width = (int) (UnitCalls.packedValue(constraints) & 4294967295L);
                // The y value is the negated sum of the masked constraint bits and half the
                // spacing in px. The x value is the full offset converted with dpToPx rather than
                // roundToPx.
                int offsetY = -(width + DpToPxKt.dpToPx(this.spacing / (float) 2, density));
                return UnitCalls.intOffset(offsetX, offsetY);
            }
            case 3: {
                Constraints constraints = (Constraints) object;
                density = this.density;
                int offsetX = DpToPxKt.dpToPx(this.offset, density);
                // Lower 32 bits of the packed value.
                int width = (int) (UnitCalls.packedValue(constraints) & 4294967295L);
                int offsetY = -(width + DpToPxKt.dpToPx(this.spacing / (float) 2, density));
                return UnitCalls.intOffset(offsetX, offsetY);
            }
            case 4: {
                // Example: an input of 100, with offset rounding to 40 px and spacing at 8 px,
                // gives -100 - 40 - 8 = -148.
                int offsetX = -(Integer) object;
                density = this.density;
                return offsetX - ScreenUtilsKt.roundToPx(this.offset, density) - DpToPxKt.dpToPx(this.spacing, density);
            }
            case 5: {
                int offsetY = -(Integer) object;
                density = this.density;
                return offsetY - ScreenUtilsKt.roundToPx(this.offset, density) - DpToPxKt.dpToPx(this.spacing, density);
            }
            case 6: {
                int offsetX = (Integer) object;
                density = this.density;
                // Example: an input of 100, with offset at 40 px and spacing at 8 px, gives 40 +
                // 100 - 8 = 132. Unlike kinds 4 and 5, the input keeps its sign.
                return (ScreenUtilsKt.roundToPx(this.offset, density) + offsetX) - DpToPxKt.dpToPx(this.spacing, density);
            }
            default: {
                int offsetY = (Integer) object;
                density = this.density;
                return (ScreenUtilsKt.roundToPx(this.offset, density) + offsetY) - DpToPxKt.dpToPx(this.spacing, density);
            }
        }
    }
}
