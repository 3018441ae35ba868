package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.internal.a_2;

public abstract class WidgetDetailComposables {
    /**
     * Created once at class load and shared; wraps IconContentLambda.INSTANCE.
     */
    public static final a_2 contentLambda = new a_2(1552481144, IconContentLambda.INSTANCE, false);
}
