/*
 * Value holder for the four strings used in notification permission prompts: the rationale title
 * and message and the denied title and message. Equality, hashing and the string form are
 * value-based over those four strings. The hash and string form also include a fixed icon resource
 * id, and the string form includes a fixed permission name; neither is stored as a field.
 */
package sg.com.selsadex.appbt.utils;


public final class NotificationPermissionProperties {
    public final String deniedMessage;
    public final String deniedTitle;
    public final String rationaleMessage;
    public final String rationaleTitle;

    /**
     * Parameter order differs from field declaration order. equals and hashCode call methods on
     * all four strings without null checks, so a null argument makes them throw
     * NullPointerException.
     */
    public NotificationPermissionProperties(String rationaleTitle, String rationaleMessage, String deniedTitle,
            String deniedMessage) {
        this.rationaleTitle = rationaleTitle;
        this.rationaleMessage = rationaleMessage;
        this.deniedTitle = deniedTitle;
        this.deniedMessage = deniedMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationPermissionProperties) {
                NotificationPermissionProperties permissionProperties = (NotificationPermissionProperties) obj;
                // Fields are compared in constructor order, and the first mismatch returns false.
                if (!this.rationaleTitle.equals(permissionProperties.rationaleTitle)) {
                    return false;
                }
                if (!this.rationaleMessage.equals(permissionProperties.rationaleMessage)) {
                    return false;
                }
                if (!this.deniedTitle.equals(permissionProperties.deniedTitle)) {
                    return false;
                }
                if (!this.deniedMessage.equals(permissionProperties.deniedMessage)) {
                    return false;
                }
                // The icon resource is fixed, so this always matches.
                if (!Integer.valueOf(2131231658).equals(2131231658)) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the four strings onto a fixed seed with multiplier 31, wrapping on int
        // overflow. It then adds the icon id, whose Integer hash is the value itself, so every
        // hash is shifted by the same constant.
        return Integer.valueOf(2131231658).hashCode() + ((((428178039 * 31 + this.rationaleTitle.hashCode()) * 31 + this.rationaleMessage.hashCode()) * 31 + this.deniedTitle.hashCode()) * 31 + this.deniedMessage.hashCode());
    }

    @Override
    public String toString() {
        // The label reads PermissionProperties and embeds the fixed permission name and icon id
        // alongside the four fields.
        return "PermissionProperties(permission=android.permission.POST_NOTIFICATIONS, rationaleTitle=" + this.rationaleTitle + ", rationaleMessage=" + this.rationaleMessage + ", deniedTitle=" + this.deniedTitle + ", deniedMessage=" + this.deniedMessage + ", iconResourceId=" + String.valueOf(Integer.valueOf(2131231658)) + ")";
    }
}
