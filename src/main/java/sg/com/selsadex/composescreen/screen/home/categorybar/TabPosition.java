/*
 * Holds a tab's horizontal placement as a left edge and a width, with the right edge worked out
 * only in toString. Equality compares both fields through DpValues.areEqual, and hashCode combines
 * them as 31 times the hash of left plus the hash of width.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;


import units.DpValues;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;
        if (DpValues.areEqual(this.left, tabPosition.left) && DpValues.areEqual(this.width, tabPosition.width)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Order matters: left is multiplied by 31, so a tab at left 0 with width 40 and one at
        // left 40 with width 0 generally hash differently.
        return Float.hashCode(this.width) + (Float.hashCode(this.left) * 31);
    }

    @Override
    public final String toString() {
        String leftText = DpValues.format(this.left);
        // right is not stored; with left 10 and width 40 it is printed as DpValues.format(50).
        String rightText = DpValues.format(this.left + this.width);
        String widthText = DpValues.format(this.width);
        return "TabPosition(left=" + leftText + ", right=" + rightText + ", width=" + widthText + ")";
    }
}
