/*
 * Lookup key made of a string, an index and a level. Equality always compares key and level, and
 * compares indexes only when both are non-negative, so a negative index matches any index.
 * hashCode uses key and level alone, which keeps equal objects hashing alike.
 */
package app.volume;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class VolumeKey {

    public String key;

    public int index;

    public int level;

    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }

        if (!(anObject instanceof VolumeKey)) {
            return false;
        }

        final int level = VolumeKey.this.level;
        final String key = VolumeKey.this.key;
        final int index = VolumeKey.this.index;

        // The indexes are compared only when both are non-negative
        VolumeKey volumeKey = (VolumeKey) anObject;
        // Example: ("a", -1, 2) equals ("a", 5, 2), but ("a", 3, 2) differs from ("a", 5, 2);
        // TextUtils.equals counts two null keys as equal.
        if (index >= 0) {
            if (volumeKey.index >= 0) {
                return TextUtils.equals(key, volumeKey.key)
                    && index == volumeKey.index
                    && level == volumeKey.level;
            }
        }

        return TextUtils.equals(key, volumeKey.key)
            && level == volumeKey.level;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(key, level);
    }
}
