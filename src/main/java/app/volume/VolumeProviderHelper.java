/*
 * Sets a VolumeProvider's current volume from a static method that @DoNotInline keeps from being
 * inlined.
 */
package app.volume;

import android.media.VolumeProvider;

import androidx.annotation.DoNotInline;

public abstract class VolumeProviderHelper {

    @DoNotInline
    public static void applyCurrentVolume(VolumeProvider provider, int volume) {
        provider.setCurrentVolume(volume);
    }
}
