/*
 * Keeps in $ENTRIES the EnumEntryList made once at class load from the array of CableCarEvent
 * constants.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher;

import enumentries.EnumEntryList;

import sg.com.selsadex.platform.android.cablecar.CableCarEvent;

public abstract class CableCarEventEntries {
    public static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(CableCarEvent.values());
}
