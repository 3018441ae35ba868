package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import java.util.Map;

import app.coroutine.UnitObject;
import factory.JsonFactory;
import functions.ComposableFunction3;
import functions.DefinitionFunction;
import epaper.data2.DateKeyedMap;
import app.compose.section.SectionLambda;

import sg.com.selsadex.platform.android.epaper.data.Publication;
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperComponentKt;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes;
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState;

/**
 * Two layers. The default kind wraps a kind 0 instance in EPaperTheme, and kind 0 builds the home
 * screen. The default kind only ever creates kind 0, so nesting stops after one level.
 */
public final class EpaperPageContent implements DefinitionFunction {
    public final int kind;
    public final DefinitionFunction $content;
    public final DefinitionFunction $topBar;
    public final EPaperMultiPubsUIState $viewModel;
    public final Publication $publication;
    public final ComposableFunction3 $onPageLoaded;

    public EpaperPageContent(EPaperMultiPubsUIState ePaperMultiPubsUIState, Publication publication, DefinitionFunction definitionFunction, DefinitionFunction definitionFunction2, ComposableFunction3 composableFunction3, int i) {
        this.kind = i;
        this.$viewModel = ePaperMultiPubsUIState;
        this.$publication = publication;
        this.$topBar = definitionFunction;
        this.$content = definitionFunction2;
        this.$onPageLoaded = composableFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        UnitObject unitObject = UnitObject.INSTANCE;
        switch (this.kind) {
            case 0:
                // Here the skip path returns early, so nothing below it runs.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    n_2 composerImpl = (n_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unitObject;
                    }
                }
                EPaperMultiPubsUIState viewModel = this.$viewModel;
                // Looked up with the Publication object itself as the map key.
                Map ePaperScreenData = viewModel.ePaperScreenData;
                Map map;
                DateKeyedMap dateKeyedMap;
                // Fall back to an empty map when the publication has no data.
                if (ePaperScreenData == null || (map = (Map) ePaperScreenData.get(this.$publication)) == null || (dateKeyedMap = com.bumptech.glide.c_2.Z(map)) == null) {
                    // Reached when ePaperScreenData is null, has no entry or a null entry for this
                    // publication, or c_2.Z returns null.
                    kotlinx.collections.immutable.implementations.persistentOrderedMap.a_2 emptyOrderedMap = kotlinx.collections.immutable.implementations.persistentOrderedMap.a_2.d;
                    dateKeyedMap = JsonFactory.emptyMap();
                }
                // Top bar and content are wrapped in EpaperWrappedContent, so each is called with
                // flags 0. Each wrapper has its own fixed key.
                EPaperComponentKt.ePaperHomeScreen(viewModel, null, dateKeyedMap,
                        androidx.compose.runtime.internal.b_2.c(-1937166046, new EpaperWrappedContent(this.$topBar, 0), composer),
                        androidx.compose.runtime.internal.b_2.c(106155619, new EpaperWrappedContent(this.$content, 1), composer), null,
                        androidx.compose.runtime.internal.b_2.c(827309067, new SectionLambda(this.$onPageLoaded, 6), composer), composer, 1600520,
                        34);
                return unitObject;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    n_2 composerImpl = (n_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unitObject;
                    }
                }
                // Passes the captured values on unchanged; only the kind changes to 0.
                EPaperThemes.EPaperTheme(androidx.compose.runtime.internal.b_2.c(-2080124896, new EpaperPageContent(this.$viewModel, this.$publication, this.$topBar, this.$content, this.$onPageLoaded, 0), composer), composer, 6);
                return unitObject;
        }
    }
}
