package sg.com.selsadex.appbt.data.db.repo.account

/**
 * The account screen's settings, each stored in the app preferences under its [SettingKeys.key].
 */
class AccountRepo {
    enum class SettingKeys(val key: String) {
        LANGUAGE_CODE("language_code"),
        TOGGLE_APPEARANCE("toggle_appearance"),
        TOGGLE_NOTIFICATION("toggle_notification"),
        TOGGLE_VIDEO_AUTOPLAY("toggle_video_autoplay"),
        VALUE_APPEARANCE("value_appearance"),
        VALUE_TEXT_TO_SPEECH("value_text_to_speech"),
        TOGGLE_AUTO_DOWNLOAD("toggle_auto_download"),
        TOGGLE_SHINMIN_AUTO_DOWNLOAD("toggle_shinmin_auto_download");

        /** The key under the name the text-to-speech settings read it. */
        val value: String get() = key
    }
}
