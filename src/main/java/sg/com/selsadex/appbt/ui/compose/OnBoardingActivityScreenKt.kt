/*
 * Builds the three-page onboarding flow on top of a Compose pager. OnBoardingMainScreen owns the
 * pager state and reports each page change. OnBoardingContent stacks the visual screens, a blank
 * swipe-catching pager and the action buttons. OnBoardingPagerContent turns the current page into
 * show or hide targets for three MutableTransitionState objects, and on the first two pages it
 * starts a ScrollTimer. Each timer moves the pager on by itself after ten seconds, so the flow
 * advances from latest news to stories to the login page.
 */
@file:JvmName("OnBoardingActivityScreenKt")

package sg.com.selsadex.appbt.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import continuebutton.ContinueButton
import continuelogin.ContinueLoginScreen
import app.compose.composables.PagerIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import latestnews.LatestNewsScreen
import login.LoginButtons
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener
import skip.SkipButton
import pagerstate.PagerStateHolder
import storiesvisual.StoriesMadeVisualScreen
import theme.LocalAppColors

/**
 * Runs a one-shot countdown. With seconds = 10 the loop waits ten times for one second,
 * remainingSeconds reaches 0, onTimeout runs once and the loop ends.
 */
@Composable
fun ScrollTimer(seconds: Int, onTimeout: () -> Unit) {
    // Plain locals rather than remembered state. The effect coroutine captures them, so they last
    // exactly as long as that coroutine does.
    var isTriggered = false
    var remainingSeconds = seconds
    // Keyed on Unit, so recomposition does not restart the countdown. It restarts only when
    // ScrollTimer leaves the composition and enters it again, as happens when the page branch that
    // calls it changes.
    LaunchedEffect(Unit) {
        // Counts down once per second and fires onTimeout when the time is up
        while (!isTriggered) {
            delay(1000)
            remainingSeconds--
            if (remainingSeconds <= 0) {
                isTriggered = true
                onTimeout()
            }
        }
    }
}

@Composable
fun OnBoardingMainScreen(
    viewModel: PagerStateHolder,
    listener: OnboardingListener,
    modifier: Modifier = Modifier
) {
    // The pager always has exactly three pages, which keeps the page indexes used below within 0
    // to 2.
    val pagerState = rememberPagerState { 3 }
    val context = LocalContext.current
    LaunchedEffect(pagerState.currentPage) {
        // Collects the current page and passes its index with the listener and context to
        // Analytics. Any value other than 0, 1 or 2 is ignored.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            when (page) {
                0 -> { Analytics.pageViewOnboardingPagerAdapter(listener, 0, context) }
                1 -> { Analytics.pageViewOnboardingPagerAdapter(listener, 1, context) }
                2 -> { Analytics.pageViewOnboardingPagerAdapter(listener, 2, context) }
            }
        }
    }
    // The indicator is declared after the content, so the Box draws it above the screens at the
    // centre-right edge.
    Box(modifier = Modifier.fillMaxSize()) {
        OnBoardingContent(
            holder = viewModel,
            pagerState = pagerState,
            listener = listener
        )
        PagerIndicator.Indicator(
            pagerState,
            Modifier.padding(horizontal = 8.dp).align(Alignment.CenterEnd),
            LocalAppColors.current.pagerIndicator,
            16,
            LocalAppColors.current.pagerIndicator,
            8.dp,
            0,
            null,
            null
        )
    }
}

@Composable
fun PageIndicator(pagerState: PagerState) {
    // Indexed directly by currentPage, so the list needs one painter for each of the three pager
    // pages, in page order.
    val listImages = listOf(
        painterResource(id = R.drawable.onboarding_indicator_image_selected),
        painterResource(id = R.drawable.onboarding_indicator_image_unselected),
        painterResource(id = R.drawable.onboarding_indicator_third_screen)
    )
    // Swaps the indicator image over a 200 ms linear fade whenever the page changes.
    Crossfade(
        targetState = listImages[pagerState.currentPage],
        animationSpec = tween(durationMillis = 200, easing = LinearEasing),
        label = ""
    ) { image ->
        Image(painter = image, contentDescription = null)
    }
}

@Composable
fun OnBoardingContent(
    holder: PagerStateHolder,
    pagerState: PagerState,
    listener: OnboardingListener,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    PageIndicator(pagerState)
    // The first screen animates in on start, the others stay hidden
    val firstVisible = remember { MutableTransitionState(false).apply { targetState = true } }
    val secondVisible = remember { MutableTransitionState(false).apply { targetState = false } }
    val thirdVisible = remember { MutableTransitionState(false).apply { targetState = false } }

    Box {
        OnBoardingPagerContent(
            holder = holder,
            pagerState = pagerState,
            firstScreenVisibility = firstVisible,
            secondScreenVisibility = secondVisible,
            thirdScreenVisibility = thirdVisible
        )
        // Drawn above the screens but below the buttons. Its pages are empty full-size boxes, so
        // it only catches swipes that change currentPage, and the screens underneath react to that
        // change.
        HorizontalPager(
            state = pagerState
        ) {
            Box(modifier = Modifier.fillMaxSize())
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // Hides the first two screens right away, notifies the listener, then animates to the
            // login page. The visibility targets are set again from the new page once it is
            // reached.
            SkipButton(firstVisible, Modifier.align(Alignment.TopEnd)) {
                firstVisible.targetState = false
                secondVisible.targetState = false
                listener.onSkip()
                scope.launch { pagerState.animateScrollToPage(OnBoardingScreens.CONTINUE_LOGIN.page) }
            }
            // Notifies completion, then jumps straight to the first page without animation.
            ContinueButton(thirdVisible, Modifier.align(Alignment.BottomCenter)) {
                listener.onComplete()
                scope.launch { pagerState.scrollToPage(OnBoardingScreens.LATEST_NEWS.page) }
            }
            LoginButtons(listener, thirdVisible, Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
fun OnBoardingPagerContent(
    holder: PagerStateHolder,
    pagerState: PagerState,
    firstScreenVisibility: MutableTransitionState<Boolean>,
    secondScreenVisibility: MutableTransitionState<Boolean>,
    thirdScreenVisibility: MutableTransitionState<Boolean>
) {
    val density = LocalDensity.current
    val prefContent = remember { MutableTransitionState(OnBoardingScreens.LATEST_NEWS.page) }
    // A low stiffness makes the screen offsets move slowly, and a damping ratio below 1 lets them
    // overshoot slightly before settling.
    val springSpec = spring<IntOffset>(dampingRatio = 0.75f, stiffness = 20f)
    val scope = rememberCoroutineScope()
    val timerSeconds = remember { mutableStateOf(10) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The three screens overlap in one Box, and each shows or hides according to its own
        // transition state.
        LatestNewsScreen(holder, firstScreenVisibility, density, springSpec, null)
        StoriesMadeVisualScreen(
            holder,
            secondScreenVisibility,
            prefContent.currentState,
            density,
            pagerState,
            springSpec,
            null
        )
        ContinueLoginScreen(holder, thirdScreenVisibility, density, pagerState, springSpec, null)
    }
    // Each page sets exactly one visibility target to true. The first two pages also start a
    // ten-second timer that moves the pager one page on.
    when (pagerState.currentPage) {
        OnBoardingScreens.LATEST_NEWS.page -> {
            prefContent.targetState = OnBoardingScreens.LATEST_NEWS.page
            firstScreenVisibility.targetState = true
            secondScreenVisibility.targetState = false
            thirdScreenVisibility.targetState = false
            timerSeconds.value = 10
            ScrollTimer(timerSeconds.value) {
                scope.launch { pagerState.animateScrollToPage(OnBoardingScreens.STORIES_MADE_VISUAL.page) }
            }
        }

        OnBoardingScreens.STORIES_MADE_VISUAL.page -> {
            firstScreenVisibility.targetState = false
            secondScreenVisibility.targetState = true
            thirdScreenVisibility.targetState = false
            timerSeconds.value = 10
            ScrollTimer(timerSeconds.value) {
                scope.launch { pagerState.animateScrollToPage(OnBoardingScreens.CONTINUE_LOGIN.page) }
            }
        }

        // No timer runs here, so the flow stops on the login page until the user acts.
        OnBoardingScreens.CONTINUE_LOGIN.page -> {
            prefContent.targetState = OnBoardingScreens.CONTINUE_LOGIN.page
            firstScreenVisibility.targetState = false
            secondScreenVisibility.targetState = false
            thirdScreenVisibility.targetState = true
        }

        else -> {}
    }
}
