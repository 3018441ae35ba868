package sg.com.selsadex.appbt.views.bnavigation.onboarding

/**
 * The onboarding and terms screen's view model.
 */
typealias ComposeOnBoardingViewModel = OnBoardingViewModel
