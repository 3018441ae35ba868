/*
 * Composes a card for one content item. It first works out which of its six parameters changed and
 * skips the whole body when none did. Otherwise it lays the card out in a ConstraintLayout tagged
 * DEFAULT_CARD, and DefaultCardContent builds the children from the item, a remembered bookmark
 * state and the four Function1 slots. After the restart group closes, a DefaultCardLambda of kind
 * 0 is registered so Compose can call defaultCard again with the same arguments.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import app.content.ArticleData2;
import app.content.ContentData;
import kotlin.Pair;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class DefaultCardKt {
    public static final void defaultCard(ContentData data, Modifier modifier, Function1 card, Function1 vm,
            Function1 description, Function1 resource, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(400390234);
        int dirty;
        // Each parameter owns a three-bit slot in changed, starting at bit 1 (masks 6, 0x30,
        // 0x180, 0xc00, 0x6000, 0x30000). When the caller left a slot at zero, the composer is
        // asked and the slot gets 4 for changed or 2 for unchanged, shifted into place.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(data) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(card) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(vm) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(description) ? 16384 : 8192;
        }
        // Skip the body when no parameter changed and the composer allows skipping
        if ((((0x30000 & changed) == 0 ? dirty | (composerImpl.changedInstance(resource) ? 131072 : 65536) : dirty) & 0x12493) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Object empty = Composer.Companion.getEmpty();
            composerImpl.startReplaceGroup(-1977420193);
            Object bookmarkedState = composerImpl.rememberedValue();
            androidx.compose.runtime.SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            // The state is built only while the remembered slot is still empty, so it is seeded
            // once per position in the composition; a later data value with a different bookmark
            // flag does not reset it. A null article seeds false.
            if (bookmarkedState == empty) {
                ArticleData2 article = data.getArticle();
                bookmarkedState = SnapshotStateKt.mutableStateOf(article != null ? article.isBookmarked() : false, policy);
                composerImpl.updateRememberedValue(bookmarkedState);
            }
            MutableState isBookmarked = (MutableState) bookmarkedState;
            composerImpl.endReplaceGroup();
            Modifier tag = androidx.compose.ui.platform.TestTagKt.testTag(modifier, "DEFAULT_CARD");
            // The served constraintlayout-compose builds the layout itself (its measure policy is no
            // longer public): optimization level 257, the animation settings at their defaults (mask 12).
            ConstraintLayoutKt.ConstraintLayout(tag, 257, null, null,
                    new DefaultCardContent(data, isBookmarked, card, vm, description, resource), composerImpl, 0, 12);
        }
        // Register the restart lambda so this card can be recomposed on its own
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        // A null scope means there is nothing to register. The caller's changed value, not dirty,
        // is stored, and the lambda sets bit 0 on it when replaying.
        if (restartScope != null) {
            restartScope.updateScope(new DefaultCardLambda(data, modifier, card, vm, description, resource, changed, 0));
        }
    }
}
