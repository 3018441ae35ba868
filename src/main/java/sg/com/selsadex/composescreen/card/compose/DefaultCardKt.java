package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import app.content.ArticleData2;
import app.content.ContentData;
import functions.BooleanCallback;
import functions.ZeroArgFunction;
import kotlin.Pair;

public abstract class DefaultCardKt {
    /**
     * Draws the card in a ConstraintLayout and holds a bookmarked flag that is seeded once from
     * data.article.
     */
    public static final void defaultCard(ContentData data, Modifier modifier, BooleanCallback card, BooleanCallback vm,
            BooleanCallback description, BooleanCallback resource, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.T(400390234);
        int dirty;
        // Each parameter owns a two-bit field in changed: data bits 1-2, modifier 4-5, card 7-8,
        // vm 10-11, description 13-14, resource 16-17. A field the caller left at zero is filled
        // here with either its high or its low bit.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(data) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(card) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(vm) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(description) ? 16384 : 8192;
        }
        // Skip the body when no parameter changed and the composer allows skipping
        if ((((0x30000 & changed) == 0 ? dirty | (composerImpl.h(resource) ? 131072 : 65536) : dirty) & 0x12493) == 74898 && composerImpl.y()) {
            composerImpl.L();
        } else {
            androidx.compose.runtime.P_2 empty = androidx.compose.runtime.i_2.a;
            composerImpl.R(-1977420193);
            Object bookmarkedState = composerImpl.H();
            androidx.compose.runtime.P_2 policy = androidx.compose.runtime.P_2.f;
            // The state is created only when the value read back is the empty marker. It starts
            // from article.isBookmarked, or false when article is null, and later changes to data
            // do not reset it.
            if (bookmarkedState == empty) {
                ArticleData2 article = data.article;
                bookmarkedState = c_2.P(article != null ? article.isBookmarked : false, policy);
                composerImpl.b0(bookmarkedState);
            }
            androidx.compose.runtime.X_2 isBookmarked = (androidx.compose.runtime.X_2) bookmarkedState;
            composerImpl.q(false);
            Modifier tag = androidx.compose.ui.platform.e0_2.q(modifier, "DEFAULT_CARD");
            composerImpl.S(-270267587);
            composerImpl.S(-3687241);
            Object rememberedMeasurer = composerImpl.H();
            Object measurerValue = rememberedMeasurer == empty ? androidx.compose.ui.platform.E_2.d(composerImpl) : rememberedMeasurer;
            composerImpl.q(false);
            Measurer measurer = (Measurer) measurerValue;
            composerImpl.S(-3687241);
            Object rememberedScope = composerImpl.H();
            Object scopeValue = rememberedScope == empty ? androidx.compose.ui.platform.E_2.c(composerImpl) : rememberedScope;
            composerImpl.q(false);
            ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) scopeValue;
            composerImpl.S(-3687241);
            Object remeasureState = composerImpl.H();
            if (remeasureState == empty) {
                remeasureState = c_2.P(Boolean.FALSE, policy);
                composerImpl.b0(remeasureState);
            }
            composerImpl.q(false);
            // The same measurer and scope instances go both to this policy and to the layout
            // lambdas below.
            Pair<androidx.compose.ui.layout.E_2, ZeroArgFunction> rememberConstraintLayoutMeasurePolicy = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257,
                    constraintLayoutScope, (androidx.compose.runtime.X_2) remeasureState, measurer, composerImpl, 4544);
            androidx.compose.ui.layout.E_2 measurePolicy = (androidx.compose.ui.layout.E_2) rememberConstraintLayoutMeasurePolicy.a();
            ZeroArgFunction onHelpersChanged = (ZeroArgFunction) rememberConstraintLayoutMeasurePolicy.b();
            // The content lambda takes resource before description, unlike this method's parameter
            // order.
            androidx.compose.ui.layout.n_2.a(androidx.compose.ui.semantics.m_2.a(tag, false,
                    new TMDefaultCardKt$TMDefaultCard$$inlined$ConstraintLayout$1(measurer)),
                    androidx.compose.runtime.internal.b_2.b(composerImpl, -819894182,
                    new TMDefaultCardKt$TMDefaultCard$$inlined$ConstraintLayout$2(constraintLayoutScope, onHelpersChanged, data, card, vm, resource, description)),
                    measurePolicy, composerImpl, 48, 0);
            composerImpl.q(false);
        }
        // Register the restart lambda so this card can be recomposed on its own
        androidx.compose.runtime.g0 restartScope = composerImpl.s();
        if (restartScope != null) {
            // This stores the caller's changed value, not dirty. Kind 0 routes the restart back to
            // defaultCard.
            restartScope.d = new DefaultCardLambda(data, modifier, card, vm, description, resource, changed, 0);
        }
    }
}
