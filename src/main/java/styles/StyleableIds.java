/*
 * Exposes one static array, attrs, holding twelve fixed int values.
 */
package styles;

public abstract class StyleableIds {
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969436, 2130969853, 2130969964, 2130969982};
}
