/*
 * Callback contract that dialog click listeners use to hand the chosen option label and its
 * classified item back to the screen.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners;

import sg.com.selsadex.dalvovik.models.ClassifiedData;

public interface EpaperDetailActionListener {
    void onOptionSelected(String selectedItem, ClassifiedData data, boolean isShare);

    void onPageShared(String selectedItem, ClassifiedData data);

    void onPageSaved(String selectedItem, ClassifiedData data);
}
