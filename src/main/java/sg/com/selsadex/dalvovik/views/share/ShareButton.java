/*
 * Value pair of a button id and a drawable id. Equality compares only these two ints, while
 * hashCode and toString also include a constant background id.
 */
package sg.com.selsadex.dalvovik.views.share;

public final class ShareButton {
    public final int buttonId;
    public final int drawableId;

    public ShareButton(int buttonId, int drawableId) {
        this.buttonId = buttonId;
        this.drawableId = drawableId;
    }

    /**
     * Combines the fields with the usual 31 multiplier. The constant term shifts every hash by the
     * same amount, so it never changes which buttons collide.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.buttonId);
        result = result * 31 + Integer.hashCode(this.drawableId);
        // The background drawable resource is the same for every button
        result = result * 31 + Integer.hashCode(2131230987);
        return result;
    }

    public String toString() {
        return "ShareButton(id=" + this.buttonId +
                ", drawableId=" + this.drawableId + ", backgroundId=2131230987)";
    }

    /**
     * Compares the two ints one by one. The constant background id is left out because it is
     * identical for every instance.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareButton)) {
            return false;
        }
        ShareButton that = (ShareButton) other;
        if (this.buttonId != that.buttonId) {
            return false;
        }
        if (this.drawableId != that.drawableId) {
            return false;
        }
        return true;
    }
}
