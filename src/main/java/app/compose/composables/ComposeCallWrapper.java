/*
 * Lets one class stand in for many recompose callbacks: each instance captures the arguments of a
 * single composable call, and invoke replays that call with the Composer it is handed. The
 * constructor chosen fixes where the modifier sits among the arguments, and caseIndex fixes which
 * composable runs. invoke casts firstArg, secondArg and thirdArg to the types that composable
 * expects and passes the modifier in that composable's own position. Indices 0 to 19 each map to
 * one composable, and every other value falls through to SessionSelectionRow. All fields are
 * final, so repeated invocations replay identical arguments.
 */
package app.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.card.CardCallbacks;
import app.card.VideoCallbacks;
import app.data.AppListener;
import app.feed.model.EventItem;
import app.feed.model.HoroscopeItem;
import app.feed.model.MovieItem;
import app.feed.model.RemedyItem;
import app.feed.model.WidgetCardStyle;
import app.login.LoginComposeValues;
import components.SectionComponents;
import pagerstate.PagerStateHolder;
import productslist.ProductsListComposables;
import rewards.container.CarouselContainer;
import rewards.container.DefaultContainer;
import rewards.container.HorizontalListingContainer;
import rewards.container.StackedListContainer;
import rewards.container.StackedSwipeContainer;
import rewards.container.StoriesCarouselContainer;
import sg.com.selsadex.android.card.compose.component.quiz.QuizType;
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListViewModel;
import sg.com.selsadex.appbt.ui.compose.OnBoardingActivityScreenKt;
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser;
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing;
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener;
import sg.com.selsadex.appbt.views.bookmarks.compose.BookmarkComposables;
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase;
import sg.com.selsadex.composescreen.card.compose.VideoCardKt;
import sg.com.selsadex.composescreen.card.model.VideoData;
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents;
import sg.com.selsadex.composescreen.screen.home.HomeScreenKt;
import sg.com.selsadex.composescreen.screen.listing.containers.ListingContainers;
import sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.ConnectedSessionSelection;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.ExceedQuotaComposables;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel;
import sg.com.selsadex.ui.bookmark.BookmarkItem;
import sg.com.selsadex.ui.bookmark.BookmarksViewModel;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.ui.graphics.painter.Painter;

/** Restart lambda that re-invokes one of several composables with three captured arguments and a
 *  modifier; caseIndex selects the composable. */
public final class ComposeCallWrapper implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 19 pick a specific composable, and any other
     * value, negative ones included, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Untyped so one class can serve every branch. invoke casts it per case, so a value that does
     * not match the type for caseIndex fails with ClassCastException when the call is replayed,
     * not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Passed in each branch at the position its composable expects, and that position differs
     * between branches: first for SectionLayout, second for QuizWordView, third for
     * BookmarkScreen, fourth for ProductsListScaffold.
     */
    public final Modifier modifier;
    /**
     * The $changed bitmask from the original call. invoke never reads its own second argument and
     * always rebuilds the flags from this value.
     */
    public final int changedFlags;

    /**
     * Fixes caseIndex at 0, so this form always produces a SectionLayout call. The three Function3
     * values fill the three slots in the same order they are given.
     */
    public ComposeCallWrapper(Modifier modifier, Function3 first, Function3 second, Function3 third, int changedFlags) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the modifier second, the order in which QuizWordView and ExceedQuotaScreen take it.
     * The fields end up the same for every constructor; only the argument order differs.
     */
    public ComposeCallWrapper(Object first, Modifier modifier, Object second, Object third, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.modifier = modifier;
        this.secondArg = second;
        this.thirdArg = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the modifier third, matching BookmarkScreen, BookmarkHeaderSection, the four widget
     * cards, the container renderers and SessionSelectionRow.
     */
    public ComposeCallWrapper(Object first, Object second, Modifier modifier, Object third, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.modifier = modifier;
        this.thirdArg = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the modifier last, matching ProductsListScaffold, OnBoardingContent, VideoInfo,
     * VideoTitle and SectionFeedError.
     */
    public ComposeCallWrapper(Object first, Object second, Object third, Modifier modifier, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Each branch ORs 0x1 into changedFlags before passing it through
     * RecomposeScopeImplKt.updateChangedFlags. Compose reads that low bit as the force flag, so
     * the replayed composable runs its body even though its arguments look unchanged. Every branch
     * returns the Kotlin Unit singleton as the Function2 result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object composerObj, Object $$changedObj) {
        // Example: an instance built with caseIndex 8 casts firstArg to EventItem and secondArg to
        // WidgetCardStyle, then calls EventCard. An instance built with 25 lands in the default
        // branch and calls SessionSelectionRow.
        switch (caseIndex) {
            case 0: {
                // SectionLayout takes the modifier first, followed by three Function3 slots that
                // firstArg, secondArg and thirdArg fill in order.
                SectionComponents.SectionLayout(modifier, (Function3) firstArg, (Function3) secondArg, (Function3) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                // Two String arguments sit on either side of the QuizType. Swapping firstArg and
                // thirdArg would pass both casts, so only the order given at construction keeps
                // them apart.
                com.bumptech.glide.AppHelperViews.QuizWordView((String) firstArg, modifier,
                        (QuizType) secondArg,
                        (String) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                ProductsListComposables.ProductsListScaffold((ProductsListViewModel) firstArg,
                        (AppListener) secondArg, (DisplayingDialogUseCase) thirdArg,
                        modifier,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                // The trailing 0 is the defaults mask. With no bit set, every parameter takes the
                // captured value rather than its default. Cases 4 and 19 and the default branch
                // pass it as well.
                OnBoardingActivityScreenKt.OnBoardingContent((PagerStateHolder) firstArg,
                        (PagerState) secondArg,
                        (OnboardingListener) thirdArg,
                        modifier,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
            case 4: {
                BookmarkComposables.BookmarkScreen((ComposeCardParser) firstArg,
                        (SectionFeedListing) secondArg,
                        modifier,
                        (BookmarksViewModel) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
            case 5: {
                // thirdArg is a Function0 that is handed over unchanged; it is not invoked here.
                BookmarkComposables.BookmarkHeaderSection((BookmarkItem) firstArg,
                        (SectionFeedListing) secondArg,
                        modifier,
                        (Function0) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                // VideoInfo and VideoTitle take the same first two types and differ only in the
                // third argument's type. An instance built with 6 but given the arguments meant
                // for 7 therefore fails on that third cast.
                VideoCardKt.VideoInfo((VideoData) firstArg,
                        (VideoCallbacks) secondArg,
                        (AnimationSpecPair) thirdArg,
                        modifier,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                VideoCardKt.VideoTitle((VideoData) firstArg,
                        (VideoCallbacks) secondArg,
                        (AnimationSpecPairAlt) thirdArg,
                        modifier,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                // Cases 8 to 11 share one shape: an item, a WidgetCardStyle, the modifier and a
                // Function0. Only the item's cast type differs between them.
                WidgetListingComponents.EventCard((EventItem) firstArg,
                        (WidgetCardStyle) secondArg,
                        modifier,
                        (Function0) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                WidgetListingComponents.HoroscopeCard((HoroscopeItem) firstArg,
                        (WidgetCardStyle) secondArg,
                        modifier,
                        (Function0) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 10: {
                WidgetListingComponents.MovieCard((MovieItem) firstArg,
                        (WidgetCardStyle) secondArg,
                        modifier,
                        (Function0) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 11: {
                WidgetListingComponents.RemedyCard((RemedyItem) firstArg,
                        (WidgetCardStyle) secondArg,
                        modifier,
                        (Function0) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 12: {
                // Two Strings again, kept apart only by construction order, with the Painter third
                // and the modifier last.
                HomeScreenKt.SectionFeedError((String) firstArg,
                        (String) secondArg,
                        (Painter) thirdArg,
                        modifier,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 13: {
                // Cases 13 to 18 all take a container, CardCallbacks, the modifier and a
                // ComposableLambda. The container's class is the only cast that tells them apart.
                ListingContainers.renderSingleCard(
                        (CarouselContainer) firstArg,
                        (CardCallbacks) secondArg,
                        modifier,
                        (ComposableLambda) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 14: {
                ListingContainers.renderStackedCards(
                        (DefaultContainer) firstArg,
                        (CardCallbacks) secondArg,
                        modifier,
                        (ComposableLambda) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 15: {
                ListingContainers.renderFeaturedCard(
                        (HorizontalListingContainer) firstArg,
                        (CardCallbacks) secondArg,
                        modifier,
                        (ComposableLambda) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 16: {
                ListingContainers.renderListCards(
                        (StackedListContainer) firstArg,
                        (CardCallbacks) secondArg,
                        modifier,
                        (ComposableLambda) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 17: {
                ListingContainers.renderSwipeableCards(
                        (StackedSwipeContainer) firstArg,
                        (CardCallbacks) secondArg,
                        modifier,
                        (ComposableLambda) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 18: {
                ListingContainers.renderTitleCard(
                        (StoriesCarouselContainer) firstArg,
                        (CardCallbacks) secondArg,
                        modifier,
                        (ComposableLambda) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 19: {
                // Here the modifier sits between the listener and the view model, unlike the other
                // quota branch below. The trailing 0 again leaves no parameter on its default.
                ExceedQuotaComposables.ExceedQuotaScreen(
                        (QuotaExceededListenerImpl) firstArg,
                        modifier,
                        (QuotaExceededViewModel) secondArg,
                        (LoginComposeValues) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any caseIndex outside 0 to 19, not just 20. An out-of-range index
                // still renders this row, and it fails only if the arguments do not cast.
                ExceedQuotaComposables.SessionSelectionRow(
                        (ConnectedSessionSelection) firstArg,
                        (LoginComposeValues) secondArg,
                        modifier,
                        (Function0) thirdArg,
                        (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
        }
    }
}
