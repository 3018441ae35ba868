/*
 * Holds a mutable, raw-typed list of items that stays null until assigned.
 */
package sg.com.selsadex.appbt.views.details.outbrain;

import java.util.List;

public final class OutbrainWidgetData {
    public List items;
}
