package sg.com.selsadex.appbt.views.details.fragments.listeners

import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment

/**
 * Custom listener that tracks the subscribe click and opens the product list.
 */
class ArticleDetailsLoginClickListener(
    private val activityLauncher: NavigationCallbacks
) : DetailsFragmentListener() {

    /**
     * The click is tracked even when the fragment has no activity. The product list opens only
     * when it has one.
     */
    override fun onAttach(fragment: ArticleDetailsFragment) {
        fragment.trackSubscribeClick()
        (fragment.activity)?.let {
            // 201 is the request code for the product list
            activityLauncher.openProductList(it, 201)
        }
    }
}
