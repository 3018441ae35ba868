package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * The portrait video view's Koin component: the helpers it injects, each resolved from Koin on first use
 * through this package's injection lambdas. (The tree holds only these injections of the view.)
 */
class PortraitVideoViewImpl : KoinComponent {
    val adapterHelper = lazy(KoinPlatformTools.defaultLazyMode()) { PortraitVideoViewImplInjectDefault1(this).invoke() }
    val dataHelper = lazy(KoinPlatformTools.defaultLazyMode()) { PortraitVideoViewImplInjectDefault2(this).invoke() }
    val castingCommands = lazy(KoinPlatformTools.defaultLazyMode()) { PortraitVideoViewImplInjectDefault4(this).invoke() }
}
