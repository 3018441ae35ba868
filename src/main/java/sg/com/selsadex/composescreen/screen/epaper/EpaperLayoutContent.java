package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.j_2;
import androidx.compose.ui.p_2;

import java.util.Locale;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.DefinitionFunction;
import epaper.data2.DateKeyedMap;

import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState;
import sg.com.selsadex.platform.android.epaper.data.Publication;

/**
 * Captures every argument of one EpaperContent call, so invoke can repeat that call with the same
 * values and flags.
 */
public final class EpaperLayoutContent implements DefinitionFunction {
    public final DefinitionFunction $content;
    public final DateKeyedMap $pages;
    public final BooleanCallback $onBack;
    public final boolean $expanded;
    public final BooleanCallback $onSelect;
    public final int $changed;
    public final int $default;
    public final MultiPubsPaperBoyState $state;
    public final BooleanCallback $onRetry;
    public final Publication $publication;
    public final Locale locale;
    public final p_2 $modifier;
    public final DateKeyedMap $thumbnails;

    /**
     * The first DateKeyedMap is stored as pages and the second as thumbnails. The BooleanCallbacks
     * become onSelect, onBack and onRetry, with the content function given between the last two.
     */
    public EpaperLayoutContent(Publication publication, boolean z, p_2 modifier, DateKeyedMap dateKeyedMap, DateKeyedMap dateKeyedMap2, MultiPubsPaperBoyState multiPubsPaperBoyState, Locale locale, BooleanCallback booleanCallback, BooleanCallback booleanCallback2, DefinitionFunction definitionFunction, BooleanCallback booleanCallback3, int i, int i2) {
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
        // obj2 must be a non-null Integer or the cast below throws. Its value is not used; the
        // stored flags are.
        j_2 composer = (j_2) obj;
        ((Integer) obj2).getClass();
        // As in EpaperScreenContent, bit 0 is forced on, so 2 becomes 3. Argument order must match
        // EpaperContent's parameters.
        int changedFlags = androidx.compose.runtime.c_2.e0(this.$changed | 1);
        int defaultFlags = androidx.compose.runtime.c_2.e0(this.$default);
        EpaperScreenKt.EpaperContent(this.$publication, this.$expanded, this.$modifier, this.$pages, this.$thumbnails, this.$state, this.locale, this.$onSelect, this.$onBack, this.$content, this.$onRetry, composer, changedFlags, defaultFlags);
        return UnitObject.INSTANCE;
    }
}
