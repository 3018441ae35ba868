/*
 * Page fragment for one gallery item. onCreateView inflates the layout, finds each required view,
 * and stores them in the binding on the Koin-supplied GalleryFragmentViewImpl, or throws naming
 * the first view not found. The media item from the arguments is pushed into the fragment's view
 * model. While the view exists, each value of the view model's items LiveData goes to the view
 * object's initItem.
 */
package sg.com.selsadex.appbt.views.gallery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.github.chrisbanes.photoview.PhotoView
import ic.ArticleDetailsBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewutils.ViewFinder
import sg.com.selsadex.android.card.views.VideoCardView
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

/**
 * Fragment used for showing a single gallery item
 */
class GalleryFragment : BaseFragment() {
    /**
     * Resolved once per fragment. Both callbacks cast it to GalleryFragmentViewImpl, so any other
     * GalleryFragmentView implementation throws ClassCastException.
     */
    private val viewImplLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GalleryFragmentView>()
    }
    private val galleryViewModelLazy = viewModel<GalleryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewImpl = viewImplLazy.value as GalleryFragmentViewImpl
        val view = inflater.inflate(2131624120, container, false)
        // Binds the layout's views; the id of the first missing one is reported below
        var missingId = 2131427712
        // Each lookup records its id first, so a null result leaves missingId naming that view;
        // for example, a missing photo view reports 2131428113.
        val descriptionText = ViewFinder.findChildViewById(2131427712, view) as AppCompatTextView?
        if (descriptionText != null) {
            missingId = 2131427713
            val descriptionScroll = ViewFinder.findChildViewById(2131427713, view) as NestedScrollView?
            if (descriptionScroll != null) {
                missingId = 2131427813
                val headlineText = ViewFinder.findChildViewById(2131427813, view) as AppCompatTextView?
                if (headlineText != null) {
                    missingId = 2131427818
                    val subtitleText = ViewFinder.findChildViewById(2131427818, view) as AppCompatTextView?
                    if (subtitleText != null) {
                        missingId = 2131428113
                        val photoView = ViewFinder.findChildViewById(2131428113, view) as PhotoView?
                        if (photoView != null) {
                            missingId = 2131429161
                            val videoCardView = ViewFinder.findChildViewById(2131429161, view) as VideoCardView?
                            if (videoCardView != null) {
                                // Reached only when all six views exist, so the root can be cast
                                // and the binding built without further checks.
                                val root = view as ConstraintLayout
                                viewImpl.binding = ArticleDetailsBinding(
                                    root,
                                    descriptionText,
                                    descriptionScroll,
                                    headlineText,
                                    subtitleText,
                                    photoView,
                                    videoCardView
                                )

                                // Without the KEY_IMAGE argument, the view model is left unchanged
                                // and the observer shows whatever items already holds.
                                val image = arguments?.getParcelable<GalleryMedia>("KEY_IMAGE")
                                if (image != null) {
                                    galleryViewModelLazy.value.mutableItems.value = image
                                }

                                // Bound to viewLifecycleOwner, so the observer is removed with the
                                // view and a recreated view does not add a second one.
                                galleryViewModelLazy.value.items.observe(viewLifecycleOwner) {
                                    viewImplLazy.value.initItem(it)
                                }
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The view object outlives each fragment view, so its binding is dropped to stop it
     * referencing destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (viewImplLazy.value as GalleryFragmentViewImpl).binding = null
    }
}
