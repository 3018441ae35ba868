package sg.com.selsadex.appbt.views.details.fragments.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.UtmType
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment

/**
 * Custom listener for subscribe/eShop, navigates the user to eShop
 * with the paywall UTM type.
 */
class ArticleWebViewSubscribeEshopClickListener : DetailsFragmentListener(), KoinComponent {

    /**
     * Injected [NavigationCallbacks]
     */
    private val navigatorLazy by inject<NavigationCallbacks>()

    /**
     * Tracks the subscribe click and opens the eShop URL.
     */
    override fun onAttach(fragment: ArticleDetailsFragment) {
        // Tracked before the context check, so the click is recorded even when the fragment is
        // detached.
        fragment.trackSubscribeClick()
        // With no context, navigation is skipped.
        fragment.context?.let {
            val utmTags = AppUtils.getSubscribeUrl(UtmType.PAYWALL)
            // The navigator is resolved from Koin on the first click.
            navigatorLazy.openUrl(it, utmTags)
        }
    }
}
