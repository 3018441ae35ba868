package app.theme;

import androidx.compose.material3.b0_2;

import app.shape.AdsIdProvider;

public abstract class ShapeDefaults {
    /**
     * Passes rounded sizes 4, 8 and 16, in that order.
     */
    public static final b0_2 defaultShape = new b0_2(AdsIdProvider.rounded(4), AdsIdProvider.rounded(8), AdsIdProvider.rounded(16), 17);
}
