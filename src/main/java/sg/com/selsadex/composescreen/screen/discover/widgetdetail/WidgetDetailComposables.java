/*
 * Holds one shared composable lambda wrapping IconContentLambda, plus a ratingCard entry point
 * that forwards each argument unchanged, in the same order, to WidgetDetailParts.ratingCard.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import sg.com.selsadex.network.model.widget.WidgetTrend;



public abstract class WidgetDetailComposables {
    /**
     * static final, so every read of this field returns the one instance. It is built with a fixed
     * key and false for the tracked flag.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1552481144, false, IconContentLambda.INSTANCE);

    /** A rate list row (the gold and currency detail lists): WidgetDetailParts.ratingCard. */
    public static void ratingCard(String icon, String label, String previous, String current, Modifier modifier, WidgetTrend trend, Composer composer, int changed) {
        WidgetDetailParts.ratingCard(icon, label, previous, current, modifier, trend, composer, changed);
    }
}
