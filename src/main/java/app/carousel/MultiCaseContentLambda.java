/*
 * Restart lambda shared by eight composables with the same shape: changed flags, one click
 * callback, a Composer and a modifier. Each invoke sets bit 0 on the captured changedFlags, runs
 * it through updateChangedFlags and passes it first, followed by the callback, composer and
 * modifier. The kind decides the target. The two constructors differ only in whether the modifier
 * or the callback comes first, and both take kind explicitly, so argument order never changes the
 * kind.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.handlers.UiHelpers;
import app.util2.AppUtils;
import sections.SectionComponents;
import sg.com.selsadex.android.card.quiz.QuizBannerKt;
import sg.com.selsadex.composescreen.card.compose.VideoCardKt;
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts;
import sg.com.selsadex.composescreen.screen.home.HomeScreenKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MultiCaseContentLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * The callback comes first here. The kind is taken as given and is not checked against the
     * eight cases; the other constructor sets the same fields.
     */
    public MultiCaseContentLambda(Function0 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public MultiCaseContentLambda(Modifier modifier, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // Casting before the switch makes a bad Composer, or a null or non-Integer second
        // argument, fail the same way for every kind.
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // Kind mapping: 0 is SectionComponents.SectionAction, 1 is
        // QuizBannerKt.ExpandableWordQuizBanner, 2 is QuizBannerKt.WordQuizButton, 3 is
        // VideoCardKt.CloseButton, 4 is UiHelpers.LoginRegisterPrompt, 5 is
        // WidgetDetailParts.sectionHeader and 6 is HomeScreenKt.CategoryFilter. Any other value,
        // including negatives, goes to AppUtils.RetryErrorView.
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                SectionComponents.SectionAction(flags, this.onClick, composer, modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                QuizBannerKt.ExpandableWordQuizBanner(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 2: {
                QuizBannerKt.WordQuizButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                VideoCardKt.CloseButton(flags, this.onClick, composer, modifier);
                return Unit.INSTANCE;
            }
            case 4: {
                UiHelpers.LoginRegisterPrompt(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 5: {
                WidgetDetailParts.sectionHeader(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                HomeScreenKt.CategoryFilter(flags, this.onClick, composer, modifier);
                return Unit.INSTANCE;
            }
            default: {
                AppUtils.RetryErrorView(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }
}
