/*
 * Provides the composable body of the visual stories fragment in two layers, picked by kind. The
 * default kind places a kind 0 instance inside ScreenContainer. Kind 0 resolves the stories and
 * shared video view models from the fragment's lazies and builds a VideoPlaybackListener. It then
 * passes three callbacks to VisualStoriesScreen: a refresh action, a load-more action and a
 * VisualStoriesEffect. Each callback is kept through the composer and rebuilt only when its inputs
 * report a change, while the listener is created anew on every invocation.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.P_2;
import androidx.compose.ui.graphics.x_2;

import kotlin.Lazy;
import app.coroutine.UnitObject;
import app.actions.VisualStoriesEffect;
import app.database2.VideoPlaybackListener;
import helpers.ReelsClickTracker;
import sg.com.selsadex.appbt.video.SharedVideoViewModel;
import sg.com.selsadex.platform.android.commonutil.screen.ScreenUtilsKt;

@SuppressWarnings("all")
public final class VisualStoriesScreenLambda implements Function2 {

    public final int kind;
    public final TmVisualStoriesFragment fragment;
    /**
     * Set from constructor parameter z; forwarded to VisualStoriesEffect and to the inner kind 0
     * instance.
     */
    public final boolean showBackButton;

    public VisualStoriesScreenLambda(TmVisualStoriesFragment fragment, boolean z, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.showBackButton = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.y()) {
                            skippingComposer.L();
                            return UnitObject.INSTANCE;
                        }
                    }
                    TmVisualStoriesFragment tmVisualStoriesFragment = this.fragment;
                    Object lazy = tmVisualStoriesFragment.storiesViewModel;
                    VisualStoriesViewModel visualStoriesViewModel = (VisualStoriesViewModel) ((Lazy) lazy).getValue();
                    // The view model argument and the listener both read this same Lazy, so they
                    // get one SharedVideoViewModel instance.
                    Object lazy2 = tmVisualStoriesFragment.activityVideoViewModel;
                    SharedVideoViewModel activityVideoViewModel = (SharedVideoViewModel) ((Lazy) lazy2).getValue();
                    // The listener is tied to the fragment, the shared video view model and the
                    // ReelsClickTracker from storiesAnalytics.
                    VideoPlaybackListener videoPlaybackListener =
                            new VideoPlaybackListener(tmVisualStoriesFragment, (SharedVideoViewModel) ((Lazy) lazy2).getValue(), (ReelsClickTracker) ((Lazy) tmVisualStoriesFragment.storiesAnalytics).getValue());
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.R(1231980876);
                    boolean changed1 = composerImpl.h(tmVisualStoriesFragment);
                    Object cached1 = composerImpl.H();
                    P_2 empty = androidx.compose.runtime.i_2.a;
                    // A kind 1 action is built and handed to b0 only when h reports true for the
                    // fragment or H returns the same object as i_2.a; otherwise the object from H
                    // is reused.
                    if (changed1 || cached1 == empty) {
                        cached1 = new VisualStoriesFragmentLambdas(tmVisualStoriesFragment, 1);
                        composerImpl.b0(cached1);
                    }
                    Function0 visualStoriesFragmentLambdas =
                            (Function0) cached1;
                    composerImpl.q(false);
                    composerImpl.R(1231984907);
                    boolean changed2 = composerImpl.h(tmVisualStoriesFragment);
                    Object cached2 = composerImpl.H();
                    if (changed2 || cached2 == empty) {
                        // Kind 2 becomes the load-more callback under the same rule, so
                        // VisualStoriesScreen gets the refresh and load-more actions as its fifth
                        // and sixth arguments.
                        cached2 = new VisualStoriesFragmentLambdas(tmVisualStoriesFragment, 2);
                        composerImpl.b0(cached2);
                    }
                    Function0 visualStoriesFragmentLambdas2 =
                            (Function0) cached2;
                    composerImpl.q(false);
                    composerImpl.R(1231989454);
                    // The non-short-circuit | makes both h and g run on every pass. The effect is
                    // rebuilt when either the fragment or showBackButton reports true, because it
                    // captures both.
                    boolean changed3 = composerImpl.h(tmVisualStoriesFragment) | composerImpl.g(this.showBackButton);
                    Object cached3 = composerImpl.H();
                    if (changed3 || cached3 == empty) {
                        VisualStoriesEffect action = new VisualStoriesEffect(tmVisualStoriesFragment, this.showBackButton);
                        composerImpl.b0(action);
                        cached3 = action;
                    }
                    // The stored effect is cast to Function1, so VisualStoriesEffect must
                    // implement it or this cast fails.
                    Function1 callback =
                            (Function1) cached3;
                    composerImpl.q(false);
                    VisualStoriesScreenKt.VisualStoriesScreen(
                            visualStoriesViewModel,
                            activityVideoViewModel,
                            videoPlaybackListener, null, visualStoriesFragmentLambdas,
                            visualStoriesFragmentLambdas2,
                            callback, composerImpl, 0);
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    if ((((Number) p2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.y()) {
                            skippingComposer.L();
                            return UnitObject.INSTANCE;
                        }
                    }
                    // A fresh kind 0 instance with the same fragment and showBackButton is passed
                    // to b_2.c under a fixed key, and that result becomes the container's content.
                    ScreenUtilsKt.ScreenContainer(false, x_2.b,
                            androidx.compose.runtime.internal.b_2.c(1546426017, new VisualStoriesScreenLambda(this.fragment, this.showBackButton, 0), composer), composer,
                            432, 1);
                    return UnitObject.INSTANCE;
                }
        }
    }
}
