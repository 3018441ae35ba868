package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;



public abstract class WidgetDetailComposables {
    /**
     * Created once at class load and shared; wraps IconContentLambda.INSTANCE.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1552481144, false, IconContentLambda.INSTANCE);
}
