package sg.com.selsadex.platformdata.enums.cards

/**
 * The audio setting an autoplaying video starts with.
 */
enum class VideoAudioSettingOption {
    MUTE_VOLUME
}
