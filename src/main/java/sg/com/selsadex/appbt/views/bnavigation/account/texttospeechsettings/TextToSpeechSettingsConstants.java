package sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings;

import app.ui.model.SettingItem;
import java.util.Collections;
import java.util.List;
import sg.com.selsadex.appbt.domains.enums.SettingsType;

/**
 * The rows of the text-to-speech settings screen: the speech rate slider (setting 16), whose
 * progress the view model fills in from the stored rate.
 */
public final class TextToSpeechSettingsConstants {
    public final List<SettingItem> TEXT_TO_SPEECH_SETTINGS =
            Collections.singletonList(new SettingItem(16, SettingsType.FONT_SCALE, "", "", false, 0, false));
}
