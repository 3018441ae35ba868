package pagerstate

import androidx.lifecycle.ViewModel

/**
 * The view model of the pager onboarding screen (OnBoardingActivityScreenKt.OnBoardingMainScreen) that
 * its pages are drawn for. Its callers read no member of it.
 */
class PagerStateHolder : ViewModel()
