package sg.com.selsadex.podcast.view;

import cover.CoverLoadingBinding;
import app.devices.DeviceAdapter;

/**
 * A mutable holder for an episode binding and a playback adapter, both null until assigned.
 */
public final class PodcastUiState {
    public CoverLoadingBinding episode;
    public DeviceAdapter playback;
}
