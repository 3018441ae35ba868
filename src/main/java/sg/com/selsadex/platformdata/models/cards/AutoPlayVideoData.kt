/*
 * Holds video autoplay state: the autoplay, playhead and play flags can change, while visibility
 * and audio option are fixed at construction.
 */
package sg.com.selsadex.platformdata.models.cards

import sg.com.selsadex.platformdata.enums.cards.VideoAudioSettingOption

data class AutoPlayVideoData(
    var isAutoPlayVideoEnabled: Boolean = false,
    val isViewVisible: Boolean = false,
    val audioSettingOption: VideoAudioSettingOption = VideoAudioSettingOption.MUTE_VOLUME,
    var videoPlayheadPosition: Long = 0L,
    var playVideo: Boolean = false
)
