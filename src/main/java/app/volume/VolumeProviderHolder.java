/*
 * Holds volume settings and lazily builds one VolumeProvider from them, cached in provider. From
 * API 30 it builds a TokenVolumeProvider that also receives controlId, below that a
 * PlainVolumeProvider; either one calls back through this holder.
 */
package app.volume;

import android.media.VolumeProvider;
import android.os.Build;

public abstract class VolumeProviderHolder {

    public final int minVolume;

    public final int maxVolume;

    /**
     * Only read when the provider is first built, so later changes to this field do not reach an
     * existing provider.
     */
    public int currentVolume;

    public final String controlId;

    public VolumeProvider provider;

    public VolumeProviderHolder(int minVolume, int maxVolume, int currentVolume, String controlId) {
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.controlId = controlId;
    }

    public final VolumeProvider getVolumeProvider() {
        if (provider == null) {
            // The constructor taking a control id is used from API 30 on
            if (Build.VERSION.SDK_INT >= 30) {
                provider = new TokenVolumeProvider(this, minVolume, maxVolume, currentVolume, controlId);
            } else {
                provider = new PlainVolumeProvider(this, minVolume, maxVolume, currentVolume);
            }
        }
        return provider;
    }
}
