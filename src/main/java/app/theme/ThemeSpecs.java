/*
 * Builds three shared spacing sets once, when the class loads. They share every fixed value and
 * differ only in their x, y and z arguments.
 */
package app.theme;

public abstract class ThemeSpecs {
    public static final SpacingDimensions compactSpec;
    public static final SpacingDimensions mediumSpec;
    public static final SpacingDimensions largeSpec = new SpacingDimensions(40, 54, 25);

    static {
        float f = 30;
        float f2 = 18;
        float f3 = 48;
        // Gives x 30, y 48 from f3, and z 18 from f2.
        compactSpec = new SpacingDimensions(f, f3, f2);
        // Matches largeSpec except in z, which is 18 here and 25 there.
        mediumSpec = new SpacingDimensions(40, 54, f2);
    }
}
