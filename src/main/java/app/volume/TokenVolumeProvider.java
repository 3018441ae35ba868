/*
 * Volume provider built from API 30 on that also hands a control id to the four-argument
 * VolumeProvider constructor. Each callback casts its holder to MediaVolumeControl, reaches the
 * session through the control's record, and posts a VolumeAdjustTask to the session's handler, so
 * the change runs on that handler's thread instead of inside the callback.
 */
package app.volume;

import android.media.VolumeProvider;

import app.media.MediaSessionImpl;
import app.media.MediaVolumeControl;
import app.media.VolumeAdjustTask;

public final class TokenVolumeProvider extends VolumeProvider {

    public final VolumeProviderHolder holder;

    public TokenVolumeProvider(VolumeProviderHolder holder, int volumeControl, int maxVolume, int currentVolume, String controlId) {
        super(volumeControl, maxVolume, currentVolume, controlId);
        this.holder = holder;
    }

    @Override
    public void onAdjustVolume(int direction) {
        // A holder that is not a MediaVolumeControl makes this cast throw ClassCastException.
        MediaVolumeControl control = (MediaVolumeControl) holder;
        MediaSessionImpl session = (MediaSessionImpl) control.record.session;
        // last argument 1: adjust by direction
        session.handler.post(new VolumeAdjustTask(control, direction, 1));
    }

    @Override
    public void onSetVolumeTo(int volume) {
        MediaVolumeControl control = (MediaVolumeControl) holder;
        MediaSessionImpl session = (MediaSessionImpl) control.record.session;
        // last argument 0: set to an absolute volume
        session.handler.post(new VolumeAdjustTask(control, volume, 0));
    }
}
