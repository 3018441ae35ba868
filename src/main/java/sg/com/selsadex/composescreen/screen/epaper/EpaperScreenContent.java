/*
 * Holds every argument of one EpaperScreenKt.EpaperMultiPubsScreen call, eighteen values plus two
 * flag words, and replays that call as a two-argument Compose function. Each invoke reuses the
 * stored UI state, paper-boy state, publication, text, modifier, index, callbacks and slot lambdas
 * unchanged. Only the Composer is new on each call, and the flag words are derived afresh from the
 * stored ones.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.coroutine.UnitObject;

import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState;
import sg.com.selsadex.platform.android.epaper.data.Publication;
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EpaperScreenContent implements Function2 {
    public final Function3 $onPageLoaded;
    public final Function2 $topBar;
    public final Function2 $content;
    public final Function0 $onClose;
    public final Function1 $onPageChange;
    public final Function0 $onBack;
    public final int $changed;
    public final int $default;
    public final Function0 $onOpenSettings;
    public final Publication $publication;
    public final Function0 $onRetry;
    public final Function0 $onShare;
    public final Function1 $onSelect;
    public final Function1 $onZoomChange;
    /**
     * Boxed Integer, so it may hold null; it is forwarded exactly as received.
     */
    public final Integer $index;
    public final EPaperMultiPubsUIState $viewModel;
    public final String $text;
    public final MultiPubsPaperBoyState $state;
    public final Modifier $modifier;
    public final Function0 $onRefresh;

    /**
     * Parameters are assigned by position. The three Function1 values become onSelect,
     * onPageChange and onZoomChange, and the six Function0 values become onRefresh through
     * onOpenSettings, so swapping arguments at a call site silently swaps handlers.
     */
    public EpaperScreenContent(EPaperMultiPubsUIState ePaperMultiPubsUIState, final MultiPubsPaperBoyState multiPubsPaperBoyState, final Publication publication, final String str, final Modifier modifier, final Integer num, final Function1 booleanCallback, final Function1 booleanCallback2, final Function1 booleanCallback3, final Function0 zeroArgFunction, final Function0 zeroArgFunction2, final Function0 zeroArgFunction3, final Function0 zeroArgFunction4, final Function0 zeroArgFunction5, final Function0 zeroArgFunction6, final Function2 definitionFunction, final Function2 definitionFunction2, Function3 composableFunction3, int i, int i2) {
        this.$viewModel = ePaperMultiPubsUIState;
        this.$state = multiPubsPaperBoyState;
        this.$publication = publication;
        this.$text = str;
        this.$modifier = modifier;
        this.$index = num;
        this.$onSelect = booleanCallback;
        this.$onPageChange = booleanCallback2;
        this.$onZoomChange = booleanCallback3;
        this.$onRefresh = zeroArgFunction;
        this.$onRetry = zeroArgFunction2;
        this.$onClose = zeroArgFunction3;
        this.$onBack = zeroArgFunction4;
        this.$onShare = zeroArgFunction5;
        this.$onOpenSettings = zeroArgFunction6;
        this.$topBar = definitionFunction;
        this.$content = definitionFunction2;
        this.$onPageLoaded = composableFunction3;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored changed word before normalising it; for example, a stored 6 is
        // passed on as updateChangedFlags(7). The default word is normalised without modification.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        // Forwards the fields in constructor order, followed by the Composer and both adjusted
        // flag words.
        EpaperScreenKt.EpaperMultiPubsScreen(this.$viewModel, this.$state, this.$publication, this.$text, this.$modifier, this.$index, this.$onSelect, this.$onPageChange, this.$onZoomChange, this.$onRefresh, this.$onRetry, this.$onClose, this.$onBack, this.$onShare, this.$onOpenSettings, this.$topBar, this.$content, this.$onPageLoaded, composer, changedFlags, defaultFlags);
        return UnitObject.INSTANCE;
    }
}
