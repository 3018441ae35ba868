package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.j_2;
import androidx.compose.ui.p_2;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.ComposableFunction3;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;

import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState;
import sg.com.selsadex.platform.android.epaper.data.Publication;
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState;

/**
 * Captures every argument of one EpaperMultiPubsScreen call, so invoke can repeat that call with
 * the same values and flags.
 */
public final class EpaperScreenContent implements DefinitionFunction {
    public final ComposableFunction3 $onPageLoaded;
    public final DefinitionFunction $topBar;
    public final DefinitionFunction $content;
    public final ZeroArgFunction $onClose;
    public final BooleanCallback $onPageChange;
    public final ZeroArgFunction $onBack;
    public final int $changed;
    public final int $default;
    public final ZeroArgFunction $onOpenSettings;
    public final Publication $publication;
    public final ZeroArgFunction $onRetry;
    public final ZeroArgFunction $onShare;
    public final BooleanCallback $onSelect;
    public final BooleanCallback $onZoomChange;
    public final Integer $index;
    public final EPaperMultiPubsUIState $viewModel;
    public final String $text;
    public final MultiPubsPaperBoyState $state;
    public final p_2 $modifier;
    public final ZeroArgFunction $onRefresh;

    /**
     * Parameters arrive in EpaperMultiPubsScreen's order, not field order. The three
     * BooleanCallbacks become onSelect, onPageChange and onZoomChange. The six ZeroArgFunctions
     * become onRefresh, onRetry, onClose, onBack, onShare and onOpenSettings, in that order.
     */
    public EpaperScreenContent(EPaperMultiPubsUIState ePaperMultiPubsUIState, final MultiPubsPaperBoyState multiPubsPaperBoyState, final Publication publication, final String str, final p_2 modifier, final Integer num, final BooleanCallback booleanCallback, final BooleanCallback booleanCallback2, final BooleanCallback booleanCallback3, final ZeroArgFunction zeroArgFunction, final ZeroArgFunction zeroArgFunction2, final ZeroArgFunction zeroArgFunction3, final ZeroArgFunction zeroArgFunction4, final ZeroArgFunction zeroArgFunction5, final ZeroArgFunction zeroArgFunction6, final DefinitionFunction definitionFunction, final DefinitionFunction definitionFunction2, ComposableFunction3 composableFunction3, int i, int i2) {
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
        // obj2 must be a non-null Integer: a null throws NullPointerException on getClass, and any
        // other type throws ClassCastException. Its value is never used; the stored flags are.
        j_2 composer = (j_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flags is forced on before conversion, so 4 becomes 5. The default
        // flags pass through unchanged.
        int changedFlags = androidx.compose.runtime.c_2.e0(this.$changed | 1);
        int defaultFlags = androidx.compose.runtime.c_2.e0(this.$default);
        // Argument order must match EpaperMultiPubsScreen's parameter list exactly; several
        // neighbours share a type, so a swap still compiles.
        EpaperScreenKt.EpaperMultiPubsScreen(this.$viewModel, this.$state, this.$publication, this.$text, this.$modifier, this.$index, this.$onSelect, this.$onPageChange, this.$onZoomChange, this.$onRefresh, this.$onRetry, this.$onClose, this.$onBack, this.$onShare, this.$onOpenSettings, this.$topBar, this.$content, this.$onPageLoaded, composer, changedFlags, defaultFlags);
        return UnitObject.INSTANCE;
    }
}
