/*
 * Captures every argument of one EpaperScreenKt.EpaperContent call so that the call can be
 * replayed later as a two-argument Compose function that takes a Composer and an int. Each invoke
 * passes the stored values back unchanged, along with fresh flag words derived from the stored
 * ones.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Locale;

import app.coroutine.UnitObject;
import epaper.data2.DateKeyedMap;

import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState;
import sg.com.selsadex.platform.android.epaper.data.Publication;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpaperLayoutContent implements Function2 {
    public final Function2 $content;
    public final DateKeyedMap $pages;
    public final Function1 $onBack;
    public final boolean $expanded;
    public final Function1 $onSelect;
    /**
     * These hold the flag words from the captured call; each replay derives adjusted copies from
     * them and leaves the fields themselves untouched.
     */
    public final int $changed;
    public final int $default;
    public final MultiPubsPaperBoyState $state;
    public final Function1 $onRetry;
    public final Publication $publication;
    public final Locale locale;
    public final Modifier $modifier;
    public final DateKeyedMap $thumbnails;

    public EpaperLayoutContent(Publication publication, boolean z, Modifier modifier, DateKeyedMap dateKeyedMap, DateKeyedMap dateKeyedMap2, MultiPubsPaperBoyState multiPubsPaperBoyState, Locale locale, Function1 booleanCallback, Function1 booleanCallback2, Function2 definitionFunction, Function1 booleanCallback3, int i, int i2) {
        this.$publication = publication;
        this.$expanded = z;
        this.$modifier = modifier;
        this.$pages = dateKeyedMap;
        this.$thumbnails = dateKeyedMap2;
        this.$state = multiPubsPaperBoyState;
        this.locale = locale;
        this.$onSelect = booleanCallback;
        this.$onBack = booleanCallback2;
        this.$content = definitionFunction;
        this.$onRetry = booleanCallback3;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used. The second argument is merely cast to Integer, which throws
        // if it is null or not an Integer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets the lowest changed bit, which Compose reads as a forced recomposition
        // rather than a skip. For example, a stored 4 becomes 5 before updateChangedFlags
        // normalises it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        // Passes the fields in the order they were captured, followed by the Composer and the two
        // adjusted flag words.
        EpaperScreenKt.EpaperContent(this.$publication, this.$expanded, this.$modifier, this.$pages, this.$thumbnails, this.$state, this.locale, this.$onSelect, this.$onBack, this.$content, this.$onRetry, composer, changedFlags, defaultFlags);
        return UnitObject.INSTANCE;
    }
}
