/*
 * Abstract hook whose subclasses receive an ArticleDetailsFragment through onAttach. It holds no
 * state.
 */
package sg.com.selsadex.appbt.views.details.fragments.listeners;

import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment;

public abstract class DetailsFragmentListener {

    public DetailsFragmentListener() {}

    public abstract void onAttach(ArticleDetailsFragment fragment);
}
