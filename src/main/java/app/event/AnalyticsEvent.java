package app.event;

import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;

import java.util.Map;

/**
 * A reader analytics event: where it happened (context), what happened (action), its label and
 * value, extra parameters and the device info it was sent from. Page, section and article events
 * add the issue fields.
 */
public class AnalyticsEvent
{
    public final CCIEventContextEnum context;
    public final CCIEventActionEnum action;
    public final String label;
    public final float value;
    public final Map extras;
    public final EventDialogBuilder deviceInfo;

    public AnalyticsEvent(CCIEventContextEnum context, CCIEventActionEnum action, String label, float value, Map extras, EventDialogBuilder deviceInfo)
    {
        this.context = context;
        this.action = action;
        this.label = label;
        this.value = value;
        this.extras = extras;
        this.deviceInfo = deviceInfo;
    }
}
