package sg.com.selsadex.appbt.views.gallery

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sg.com.selsadex.appbt.views.gallery.fragments.GalleryFragmentView
import sg.com.selsadex.appbt.views.gallery.fragments.GalleryFragmentViewImpl
import sg.com.selsadex.platformdata.models.articles.GalleryMedia
import sg.com.selsadex.appbt.views.gallery.fragments.GalleryViewModel as GalleryPageViewModel

/**
 * The gallery screen: its view and view model (given the images), and those of each page.
 */
object GalleryModule {
    val module = module {
        factory { GalleryState() }
        viewModel { params -> GalleryViewModel(params.get<ArrayList<GalleryMedia>>()) }
        factory<GalleryFragmentView> { GalleryFragmentViewImpl() }
        viewModel { GalleryPageViewModel() }
    }
}
