package app.tnc

import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnBoardingViewListener

/**
 * What the onboarding and terms screen needs to go on: the onboarding view listener.
 */
typealias TncLaunchParams = OnBoardingViewListener
