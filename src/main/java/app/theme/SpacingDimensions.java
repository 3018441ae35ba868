/*
 * Holds the theme's spacing values: twenty-three are fixed constants and three come from the
 * caller. The constructor fills each fixed slot from a local, checks four paddings before
 * assigning, then copies x, y and z unchanged into the last three fields. Instances are immutable
 * once built.
 */
package app.theme;

public final class SpacingDimensions {
    public final float dimension01;
    public final float dimension02;
    public final float dimension03;
    public final float dimension04;
    public final float dimension05;
    public final float dimension06;
    public final float dimension07;
    public final float dimension08;
    public final float dimension09;
    public final float dimension10;
    public final float dimension11;
    public final float dimension12;
    public final float dimension13;
    public final float dimension14;
    public final float dimension15;
    public final float dimension16;
    public final float dimension17;
    public final float dimension18;
    public final float dimension19;
    public final float dimension20;
    public final float dimension21;
    public final float dimension22;
    public final float dimension23;
    public final float dimensionX;
    public final float dimensionY;
    public final float dimensionZ;

    public SpacingDimensions(float x, float y, float z) {
        float f4 = 4;
        float f5 = 6;
        float f6 = 8;
        float f7 = 16;
        float f8 = 24;
        float f9 = 32;
        float f10 = 1;
        float f11 = 4;
        float f12 = 6;
        float f13 = 8;
        float f14 = 10;
        float f15 = 12;
        float f16 = 16;
        float f17 = 30;
        float f18 = 16;
        float f19 = 10;
        float f20 = 312;
        // Each of the four checks tests the local holding 8, so with these values none of them
        // throws.
        if (!(f6 >= 0.0f)) {
            throw new IllegalArgumentException("Start padding must be non-negative");
        }
        if (!(f6 >= 0.0f)) {
            throw new IllegalArgumentException("Top padding must be non-negative");
        }
        if (!(f6 >= 0.0f)) {
            throw new IllegalArgumentException("End padding must be non-negative");
        }
        if (!(f6 >= 0.0f)) {
            throw new IllegalArgumentException("Bottom padding must be non-negative");
        }
        float f21 = 45;
        float f22 = 16;
        float f23 = 16;
        float f24 = 16;
        float f25 = 16;
        // y and z pass through locals, and x goes straight to its field; none of the three is
        // range-checked, so negative or NaN caller values are kept as given.
        float f26 = y;
        float f27 = z;
        // dimension01 through dimension06 take 4, 6, 8, 16, 24 and 32 in order.
        this.dimension01 = f4;
        this.dimension02 = f5;
        this.dimension03 = f6;
        this.dimension04 = f7;
        this.dimension05 = f8;
        this.dimension06 = f9;
        // dimension07 through dimension12 take 1, 4, 6, 8, 10 and 12, so dimension03 and
        // dimension10 are both 8.
        this.dimension07 = f10;
        this.dimension08 = f11;
        this.dimension09 = f12;
        this.dimension10 = f13;
        this.dimension11 = f14;
        this.dimension12 = f15;
        // dimension13 through dimension17 take 16, 30, 16, 10 and 312.
        this.dimension13 = f16;
        this.dimension14 = f17;
        this.dimension15 = f18;
        this.dimension16 = f19;
        this.dimension17 = f20;
        // This is the only slot set from a literal rather than a local, and its value is
        // fractional, unlike the whole numbers around it.
        this.dimension18 = 0.32f;
        // dimension19 takes 45, and dimension20 through dimension23 each take 16.
        this.dimension19 = f21;
        this.dimension20 = f22;
        this.dimension21 = f23;
        this.dimension22 = f24;
        this.dimension23 = f25;
        // For example, the compact spec passes x 30, y 48 and z 18.
        this.dimensionX = x;
        this.dimensionY = f26;
        this.dimensionZ = f27;
    }
}
