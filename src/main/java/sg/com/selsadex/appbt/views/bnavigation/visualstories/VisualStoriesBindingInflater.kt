package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.view.LayoutInflater
import android.view.ViewGroup
import sg.com.selsadex.appbt.databinding.VisualStoriesFragmentBinding

/** Inflates [VisualStoriesFragmentBinding], whose root is a FragmentContainerView, for the visual stories screen. */
internal object VisualStoriesBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> VisualStoriesFragmentBinding {
    /**
     * True adds the root to parent at once. False leaves attaching it to the caller.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VisualStoriesFragmentBinding =
        VisualStoriesFragmentBinding.inflate(inflater, parent, attachToParent)
}
