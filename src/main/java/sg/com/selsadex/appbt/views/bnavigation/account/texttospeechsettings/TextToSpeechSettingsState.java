/*
 * Holds the text-to-speech settings list binding, which stays null until assigned.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings;

import app.ui.binding2.CoordinatorRecyclerBinding;

public final class TextToSpeechSettingsState {
   public CoordinatorRecyclerBinding ttsSettings;
}
