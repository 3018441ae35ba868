package sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings;

/**
 * This class declares no fields or methods of its own.
 */
public final class TextToSpeechSettingsConstants {
}
