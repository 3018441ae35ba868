/*
 * Immutable float rectangle with value semantics: four edge coordinates are fixed at construction,
 * sizes are derived from them, and equality and hashing cover all four edges.
 */
package sg.com.selsadex.dalvovik.views.share;

public final class BoxBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public BoxBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the absolute difference, so edge order does not matter: top=10, bottom=4 gives 6, and
     * so does top=4, bottom=10.
     */
    public final float getHeight() {
        return Math.abs(bottom - top);
    }

    public final float getWidth() {
        return Math.abs(right - left);
    }

    public String toString() {
        return "Box(" + "left=" + left + ", top=" + top + ", " + "right=" + right + ", bottom=" + bottom + ")";
    }

    public int hashCode() {
        int result = Float.hashCode(left);
        result = result * 31 + Float.hashCode(top);
        result = result * 31 + Float.hashCode(right);
        result = result * 31 + Float.hashCode(bottom);
        return result;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
     * Float.hashCode in hashCode, so equal boxes always hash alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxBounds)) {
            return false;
        }

        BoxBounds that = (BoxBounds) other;
        if (Float.compare(left, that.left) != 0) {
            return false;
        }
        if (Float.compare(top, that.top) != 0) {
            return false;
        }
        if (Float.compare(right, that.right) != 0) {
            return false;
        }
        if (Float.compare(bottom, that.bottom) != 0) {
            return false;
        }
        return true;
    }
}
