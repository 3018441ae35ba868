/*
 * Draws one of three pieces of tab content when invoked with a composer and an Integer, and reads
 * content, selectedPage and extra differently for each kind. Kind 0 draws a tab label colored by
 * whether the pager is on selectedPage. Kind 1 draws a FeedListingData's section as a clickable
 * card. Any other kind draws one chip per number in a list and highlights index selectedPage. Each
 * branch begins with the same early return that the low two bits of the second argument and y()
 * decide.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.material3.g0;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.v0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.F_2;
import androidx.compose.ui.p_2;

import com.google.accompanist.pager.PagerState;

import java.util.ArrayList;
import java.util.Iterator;

import app.actions.CallbackAction;
import app.cards.CardComposables;
import app.content.StandardSection;
import app.ui.labels.TimeStampContent;
import app.models.tm.FeedListingData;
import sg.com.selsadex.appbt.inapppurchase.productslist.view.IntCallback;
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing;
import text.TextBuffer;
import app.theme.AppTheme;
import app.theme.AppThemeProvider;
import app.theme.ThemeColors;

public final class TabContent implements H5.p_2 {

    public final int kind;
    public final Object content;
    public final int selectedPage;
    public final Object extra;

    /**
     * Takes kind explicitly. Kind 1 needs content to be a FeedListingData and extra a
     * SectionFeedListing. Other non-zero kinds need an ArrayList of Number and an H5.l_2 callback.
     * Kind 0 needs a String and a PagerState.
     */
    public TabContent(Object content, int selectedPage, Object extra, int kind) {
        this.kind = kind;
        this.content = content;
        this.selectedPage = selectedPage;
        this.extra = extra;
    }

    /**
     * Always builds kind 0: str is the label text, pagerState goes into extra, and i is the page
     * this tab stands for.
     */
    public TabContent(String str, PagerState pagerState, int i) {
        this.kind = 0;
        this.content = str;
        this.extra = pagerState;
        this.selectedPage = i;
    }

    @Override // H5.p_2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        j_2 composer = (j_2) obj;
        switch (kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    n_2 composerImpl = (n_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return x5.q.a;
                    }
                }
                long color;
                // Example: with selectedPage 2, the label takes tabSelectedText while the pager is
                // on page 2 and tabUnselectedText on any other page.
                if (((PagerState) this.extra).getCurrentPage() == this.selectedPage) {
                    n_2 colorComposer = (n_2) composer;
                    // Each branch opens R with its own key and closes with q(false) before
                    // leaving, so the pair stays balanced whichever branch runs.
                    colorComposer.R(104646191);
                    color = ((androidx.compose.ui.graphics.x_2) ((ThemeColors) colorComposer.k(AppTheme.localThemeColors)).tabSelectedText.getValue()).a;
                    colorComposer.q(false);
                } else {
                    n_2 colorComposer = (n_2) composer;
                    colorComposer.R(104753389);
                    color = ((androidx.compose.ui.graphics.x_2) ((ThemeColors) colorComposer.k(AppTheme.localThemeColors)).tabUnselectedText.getValue()).a;
                    colorComposer.q(false);
                }
                androidx.compose.ui.text.style.h_2 textOverflow = new androidx.compose.ui.text.style.h_2(3);
                n_2 composerImpl2 = (n_2) composer;
                composerImpl2.R(601373812);
                v0_2 materialTheme = AppThemeProvider.provideTheme(composerImpl2);
                composerImpl2.q(false);
                r0_2.b((String) this.content, null, color, 0L, null, null, null, 0L, null, textOverflow, 0L, 0, false, 0, 0, null, materialTheme.n, composer, 0, 0, 65018);
                return x5.q.a;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    n_2 composerImpl3 = (n_2) composer;
                    if (composerImpl3.y()) {
                        composerImpl3.L();
                        return x5.q.a;
                    }
                }
                FeedListingData playerFeedListing = (FeedListingData) this.content;
                // Only the first section is rendered, and only when it is a standard section
                Object obj3 = kotlin.collections.s_2.s0(playerFeedListing.container.sections);
                // When obj3 is null or not a StandardSection, the branch emits nothing and just
                // returns.
                StandardSection standardSection = obj3 instanceof StandardSection ? (StandardSection) obj3 : null;
                if (standardSection != null) {
                    // A fresh TextBuffer of selectedPage and the SectionFeedListing is built on
                    // every call and shared by the click action and renderCard.
                    TextBuffer textBuffer = new TextBuffer(this.selectedPage, (SectionFeedListing) this.extra);
                    p_2 modifier = androidx.compose.ui.m_2.a;
                    n_2 nVar = (n_2) composer;
                    long longValue = ((androidx.compose.ui.graphics.x_2) ((ThemeColors) nVar.k(AppTheme.localThemeColors)).cardBackground.getValue()).a;
                    p_2 background = androidx.compose.foundation.d_2.f(modifier, longValue, F_2.a_3);
                    float f = 20;
                    p_2 padding = androidx.compose.foundation.layout.b_2.y(background, f, f, f, 0.0f, 8);
                    nVar.R(2092062472);
                    // The stored CallbackAction is rebuilt only when h reports a change for
                    // standardSection or textBuffer, or when the stored value is i_2.a; otherwise
                    // it is reused.
                    boolean h = nVar.h(standardSection) | nVar.h(textBuffer);
                    Object clickAction = nVar.H();
                    if (h || clickAction == androidx.compose.runtime.i_2.a) {
                        clickAction = new CallbackAction(4, standardSection, textBuffer);
                        nVar.b0(clickAction);
                    }
                    H5.a_2 onClick = (H5.a_2) clickAction;
                    nVar.q(false);
                    p_2 clickable = androidx.compose.foundation.d_2.k(padding, false, null, onClick, 7);
                    CardComposables.renderCard(standardSection.data, textBuffer, clickable, nVar, 8);
                }
                return x5.q.a;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    n_2 composerImpl4 = (n_2) composer;
                    if (composerImpl4.y()) {
                        composerImpl4.L();
                        return x5.q.a;
                    }
                }
                int i = 0;
                // The cast to ArrayList makes any other List type throw ClassCastException.
                // Elements are read with longValue(), so both Integer and Long entries work.
                Iterator it = ((ArrayList) this.content).iterator();
                while (it.hasNext()) {
                    Object obj4 = it.next();
                    int i2 = i + 1;
                    // The index goes negative only if it overflows int; then t_2.X() is called and
                    // null is thrown, which raises NullPointerException.
                    if (i < 0) {
                        kotlin.collections.t_2.X();
                        throw null;
                    }
                    long longValue2 = ((Number) obj4).longValue();
                    // Example: content [300, 600, 900] with selectedPage 1 gives z true only for
                    // index 1 (600), so only that chip gets accents.selectedChip and the other two
                    // get x_2.i.
                    final boolean z = i == this.selectedPage;
                    n_2 composerImpl5 = (n_2) composer;
                    composerImpl5.R(-131348175);
                    long j = z ? ((androidx.compose.ui.graphics.x_2) ((ThemeColors) composerImpl5.k(AppTheme.localThemeColors)).accents.selectedChip.getValue()).a : androidx.compose.ui.graphics.x_2.i;
                    composerImpl5.q(false);
                    p.d_2 k = p.e_2.b(20);
                    p_2 modifier2 = androidx.compose.ui.m_2.a;
                    composerImpl5.R(-1472320581);
                    final H5.l_2 function1 = (H5.l_2) this.extra;
                    // The cached IntCallback is rebuilt when f or d reports a change in function1
                    // or the index, or when the stored value is i_2.a. It is then attached as the
                    // chip's click handler.
                    final int i3 = i;
                    boolean f2 = composerImpl5.f(function1) | composerImpl5.d(i);
                    Object clickAction = composerImpl5.H();
                    if (f2 || clickAction == androidx.compose.runtime.i_2.a) {
                        clickAction = new IntCallback(i3, 4, function1);
                        composerImpl5.b0(clickAction);
                    }
                    H5.a_2 onClick = (H5.a_2) clickAction;
                    composerImpl5.q(false);
                    // TimeStampContent receives the element's long value and z, so the inner
                    // content gets the selection state as well as the chip color.
                    g0.a(androidx.compose.foundation.d_2.k(modifier2, false, null, onClick, 7), k, j, 0L, 0.0f, 0.0f, null, androidx.compose.runtime.internal.b_2.c(1665398181, new TimeStampContent(longValue2, z), composerImpl5), composerImpl5, 12582912, 120);
                    i = i2;
                }
                return x5.q.a;
        }
    }
}
