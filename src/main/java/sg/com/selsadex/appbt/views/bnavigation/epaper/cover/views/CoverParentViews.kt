package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import androidx.fragment.app.Fragment
import bindings.CoverBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverParentView
import sg.com.selsadex.platformdata.enums.Publication
import state.FragmentManagersHandler

/**
 * The e-paper cover pager of [fragment]: a cover page for each of its [publications], with tabs
 * when there are several.
 */
open class BaseCoverParentView(val fragment: Fragment) : CoverParentView, KoinComponent {
    var binding: CoverBinding? = null
    var tabMediator: TabLayoutMediator? = null
    open val publications: List<Publication> = listOf(PublicationDefaults.defaultPublication)
}

/** [BaseCoverParentView] with the fragment managers that its toolbar buttons act in. */
class CoverParentViewImpl(fragment: Fragment) : BaseCoverParentView(fragment) {
    var fragmentManagersHandler: FragmentManagersHandler? = null
}
