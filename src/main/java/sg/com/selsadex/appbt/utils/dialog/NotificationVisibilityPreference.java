/*
 * Holds one boolean, show, as a value object. Two instances are equal when their show flags match,
 * hash codes follow Boolean.hashCode, and toString prints
 * NotificationVisibilityPreference(show=true) for true.
 */
package sg.com.selsadex.appbt.utils.dialog;

public final class NotificationVisibilityPreference {

    public final boolean show;

    public NotificationVisibilityPreference(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(obj instanceof NotificationVisibilityPreference)) {
            return false;
        }

        return this.show == ((NotificationVisibilityPreference) obj).show;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.show);
    }

    @Override
    public final String toString() {
        return "NotificationVisibilityPreference(show=" + this.show + ")";
    }
}
