/*
 * Composes the e-paper home screen for one publication. Kind 0 looks up the publication's entry in
 * the UI state's screen-data map and wraps it in a DateKeyedMap. It then passes that map to
 * EPaperComponentKt.ePaperHomeScreen, together with the top bar, the content and the page-loaded
 * callback, each wrapped as a remembered composable lambda. Any other kind wraps a fresh kind-0
 * instance in EPaperThemes.EPaperTheme, so the same home screen is drawn inside that theme.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.Composer;
import java.util.Map;

import app.coroutine.UnitObject;
import epaper.data2.DateKeyedMap;
import app.compose.section.SectionLambda;

import sg.com.selsadex.platform.android.epaper.data.Publication;
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperComponentKt;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes;
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EpaperPageContent implements Function2 {
    public final int kind;
    public final Function2 $content;
    public final Function2 $topBar;
    public final EPaperMultiPubsUIState $viewModel;
    public final Publication $publication;
    /**
     * This three-argument composable is not wrapped directly; it reaches the home screen through a
     * SectionLambda built with the value 6.
     */
    public final Function3 $onPageLoaded;

    public EpaperPageContent(EPaperMultiPubsUIState ePaperMultiPubsUIState, Publication publication, Function2 definitionFunction, Function2 definitionFunction2, Function3 composableFunction3, int i) {
        this.kind = i;
        this.$viewModel = ePaperMultiPubsUIState;
        this.$publication = publication;
        this.$topBar = definitionFunction;
        this.$content = definitionFunction2;
        this.$onPageLoaded = composableFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        UnitObject unitObject = UnitObject.INSTANCE;
        switch (this.kind) {
            case 0:
                // Returns early only when the low two flag bits equal 2 and the composer is
                // skipping; otherwise the screen is built.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unitObject;
                    }
                }
                EPaperMultiPubsUIState viewModel = this.$viewModel;
                // The map is keyed by Publication, so the lookup below depends on Publication's
                // equals and hashCode.
                Map ePaperScreenData = viewModel.getEPaperScreenData();
                Map map;
                DateKeyedMap dateKeyedMap;
                // Fall back to an empty map when the publication has no data.
                if (ePaperScreenData == null || (map = (Map) ePaperScreenData.get(this.$publication)) == null || (dateKeyedMap = new DateKeyedMap(map)) == null) {
                    // Reached when ePaperScreenData is null, has no entry or a null entry for this
                    // publication.
                    dateKeyedMap = new DateKeyedMap(java.util.Collections.emptyMap());
                }
                // The top bar goes through EpaperWrappedContent kind 0 and the content through
                // kind 1; both end up calling the captured lambda with a flag word of 0. Each
                // remembered lambda has its own fixed key, so the three are stored separately.
                EPaperComponentKt.ePaperHomeScreen(viewModel, null, dateKeyedMap,
                        ComposableLambdaKt.rememberComposableLambda(-1937166046, true, new EpaperWrappedContent(this.$topBar, 0), composer, 54),
                        ComposableLambdaKt.rememberComposableLambda(106155619, true, new EpaperWrappedContent(this.$content, 1), composer, 54), null,
                        ComposableLambdaKt.rememberComposableLambda(827309067, true, new SectionLambda(this.$onPageLoaded, 6), composer, 54), composer, 1600520,
                        34);
                return unitObject;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unitObject;
                    }
                }
                // Builds a kind-0 copy from the same five captured values, so this kind renders
                // exactly what kind 0 would, but inside the theme. The path is: kind 1, then
                // EPaperTheme, then kind 0, then ePaperHomeScreen.
                EPaperThemes.EPaperTheme(ComposableLambdaKt.rememberComposableLambda(-2080124896, true, new EpaperPageContent(this.$viewModel, this.$publication, this.$topBar, this.$content, this.$onPageLoaded, 0), composer, 54), composer, 6);
                return unitObject;
        }
    }
}
