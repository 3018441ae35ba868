/*
 * Restart lambda for three screen-level composables whose arguments are kept in generic Object
 * fields, with each field's meaning fixed by the constructor that ran. Kind 0 re-calls
 * AppUtils.PagerWithIndicator, kind 1 calls QuizBannerKt.ExpandedWordQuizBanner and kind 2 calls
 * WidgetDetailParts.movieCard. invoke casts each field back to the type its constructor stored,
 * sets bit 0 on changedFlags, runs it through updateChangedFlags and passes it last, after the
 * Composer.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.navigation.NavController;
import app.feed.model.MovieItem;
import app.util2.AppUtils;
import pager.PagerStateHolder;
import sg.com.selsadex.android.card.quiz.QuizBannerKt;
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts;

import java.util.List;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    /**
     * Shared storage: data is a PagerStateHolder, List or MovieItem for kinds 0, 1 and 2, and the
     * other Object fields likewise change type with the kind.
     */
    public final Object data;
    public final Modifier modifier;
    public final Object stateHolder;
    public final Object scope;
    public final Object callback;
    public final Object handler;
    /**
     * Passed straight through as the composable's int parameter for every kind, with no range
     * check here.
     */
    public final int count;
    public final int changedFlags;
    // Selects which composable invoke restarts.
    public final int kind;

    /**
     * Kind 2, movieCard: data is the MovieItem, stateHolder the NavController, scope and handler
     * are Function1, and callback is the Function0.
     */
    public ScreenContentLambda(MovieItem item, Modifier modifier, NavController navController, Function1 scope, Function0 callback, Function1 handler, int count, int changedFlags) {
        this.kind = 2;
        this.data = item;
        this.modifier = modifier;
        this.stateHolder = navController;
        this.scope = scope;
        this.callback = callback;
        this.handler = handler;
        this.count = count;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1, ExpandedWordQuizBanner: data is the list, stateHolder an Function1, scope and callback
     * are Function0, and handler is the Function3.
     */
    public ScreenContentLambda(List list, Modifier modifier, int count, Function1 stateHolder, Function0 scope, Function0 callback, Function3 handler, int changedFlags) {
        this.kind = 1;
        this.data = list;
        this.modifier = modifier;
        this.count = count;
        this.stateHolder = stateHolder;
        this.scope = scope;
        this.callback = callback;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0, PagerWithIndicator: stateHolder holds the animation spec and scope the density;
     * callback is the pager b_2, and handler is the FiniteAnimationSpec.
     */
    public ScreenContentLambda(PagerStateHolder pagerStateHolder, MutableTransitionState animationSpec, int count, Density density, PagerState callback, FiniteAnimationSpec handler, Modifier modifier, int changedFlags) {
        // Kind 0 is the only constructor that takes the modifier near the end. Its parameter order
        // matches PagerWithIndicator's.
        this.kind = 0;
        this.data = pagerStateHolder;
        this.stateHolder = animationSpec;
        this.count = count;
        this.scope = density;
        this.callback = callback;
        this.handler = handler;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the three constructors set kind, to 0, 1 or 2, and each case casts fields to
        // exactly the types that kind's constructor accepted, so the field casts hold for every
        // instance. Only p1 and p2 can fail: a wrong type throws ClassCastException, and a null p2
        // throws NullPointerException.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PagerStateHolder pagerStateHolder = (PagerStateHolder) this.data;
                Density density = (Density) this.scope;
                PagerState pagerCallback = (PagerState) this.callback;
                FiniteAnimationSpec spec = (FiniteAnimationSpec) this.handler;
                Modifier modifier = this.modifier;
                // Argument order differs from field order: the transition state comes from
                // stateHolder and the density from scope, followed by count, the pager state and
                // the spec.
                AppUtils.PagerWithIndicator(pagerStateHolder, (MutableTransitionState) this.stateHolder, this.count, density, pagerCallback, spec, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onClose = (Function0) this.callback;
                Function3 container = (Function3) this.handler;
                // Kind 1 passes the fields in declaration order: the list, modifier, count, the
                // Function1, then two Function0 callbacks with scope first and callback second,
                // and finally the Function3.
                QuizBannerKt.ExpandedWordQuizBanner((List) this.data, this.modifier, this.count, (Function1) this.stateHolder, (Function0) this.scope, onClose, container, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onResult = (Function1) this.handler;
                int count = this.count;
                // Kind 2 passes count after the callbacks, just before the composer. In kinds 0
                // and 1, count is the third argument.
                WidgetDetailParts.movieCard((MovieItem) this.data, this.modifier, (NavController) this.stateHolder, (Function1) this.scope, (Function0) this.callback, onResult, count, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
